/*
 * Singleton dependency-injection class factory that ignores its DiConstructor argument. It returns
 * a new SurfaceViewVideoPlayerViewFactory on every get call, so each caller receives its own
 * factory.
 */
package app.vast.player;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.widget.SurfaceViewVideoPlayerViewFactory;

public final class SurfaceViewFactoryProvider implements ClassFactory<SurfaceViewVideoPlayerViewFactory> {

    public static final SurfaceViewFactoryProvider instance = new SurfaceViewFactoryProvider();

    private SurfaceViewFactoryProvider() {
    }

    @Override
    public SurfaceViewVideoPlayerViewFactory get(DiConstructor diConstructor) {
        return new SurfaceViewVideoPlayerViewFactory();
    }
}
