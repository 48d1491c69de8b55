/*
 * Singleton dependency-injection class factory that ignores the DiConstructor argument. It returns
 * a newly constructed e on each get call, so callers never receive a shared one.
 */
package app.vast.tracking.factories;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.macro.e;

public final class MacroProcessorFactory implements ClassFactory<e> {

    public static final MacroProcessorFactory instance = new MacroProcessorFactory();

    private MacroProcessorFactory() {
    }

    @Override
    public e get(DiConstructor diConstructor) {
        return new e();
    }

}
