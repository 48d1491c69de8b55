/*
 * Singleton dependency-injection class factory that ignores its DiConstructor argument. It
 * constructs and returns a new b_2 on every get call, with nothing cached.
 */
package app.vast.tracking.factories;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.macro.b_2;

public final class MacroHandlerFactory implements ClassFactory<b_2> {

    public static final MacroHandlerFactory instance = new MacroHandlerFactory();

    private MacroHandlerFactory() {
    }

    @Override
    public b_2 get(DiConstructor diConstructor) {
        return new b_2();
    }
}
