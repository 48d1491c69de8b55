/*
 * Singleton dependency-injection class factory that ignores the DiConstructor argument. It builds
 * a new CompanionErrorCodeStrategy on every get call, so each request receives a separate
 * instance.
 */
package app.vast.player;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.widget.companion.CompanionErrorCodeStrategy;

public final class CompanionErrorCodeStrategyFactory implements ClassFactory<CompanionErrorCodeStrategy> {

    public static final CompanionErrorCodeStrategyFactory instance = new CompanionErrorCodeStrategyFactory();

    private CompanionErrorCodeStrategyFactory() {
    }

    @Override
    public CompanionErrorCodeStrategy get(DiConstructor diConstructor) {
        return new CompanionErrorCodeStrategy();
    }
}
