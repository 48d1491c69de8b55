/*
 * Consumer that calls a on each VideoPlayerView it receives, passing the boolean fixed at
 * construction.
 */
package app.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.player.VideoPlayerView;

public final class BooleanStateSetter implements Consumer<VideoPlayerView> {

    private final boolean state;

    public BooleanStateSetter(boolean state) {
        this.state = state;
    }

    @Override
    public void accept(VideoPlayerView videoPlayerView) {
        videoPlayerView.a(this.state);
    }
}
