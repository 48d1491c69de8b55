/*
 * Singleton dependency-injection class factory that ignores the DiConstructor. It returns a new
 * VastVideoPlayerViewFactory each time get is called, so callers never share an instance.
 */
package app.vast.player;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.player.VastVideoPlayerViewFactory;

public final class PlayerViewFactoryProvider implements ClassFactory<VastVideoPlayerViewFactory> {

    public static final PlayerViewFactoryProvider instance = new PlayerViewFactoryProvider();

    private PlayerViewFactoryProvider() {
    }

    @Override
    public VastVideoPlayerViewFactory get(DiConstructor diConstructor) {
        return new VastVideoPlayerViewFactory();
    }
}
