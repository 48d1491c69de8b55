/*
 * Consumer that calls onStart on each VastVideoPlayer event listener with the duration and
 * maxExtended floats captured at construction. The same instance can be applied to several
 * listeners.
 */
package app.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.player.VastVideoPlayer;

public final class StartEventNotifier implements Consumer<VastVideoPlayer.EventListener> {

    private final float duration;

    private final float maxExtended;

    public StartEventNotifier(float duration, float maxExtended) {
        this.duration = duration;
        this.maxExtended = maxExtended;
    }

    @Override
    public void accept(VastVideoPlayer.EventListener eventListener) {
        eventListener.onStart(this.duration, this.maxExtended);
    }
}
