/*
 * Singleton dependency-injection class factory that ignores its DiConstructor argument. It builds
 * and returns a new j on every get call, caching nothing between calls.
 */
package app.vast.tracking.factories;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.macro.j;

public final class MacroResolverFactory implements ClassFactory<j> {

    public static final MacroResolverFactory instance = new MacroResolverFactory();

    private MacroResolverFactory() {
    }

    @Override
    public j get(DiConstructor diConstructor) {
        return new j();
    }
}
