/*
 * Consumer that passes the duration and elapsed values captured at construction to a on each
 * listener. They are passed in that order, so one progress update can reach several listeners.
 */
package app.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.player.e;

public final class ProgressNotifier implements Consumer<e.a_2> {

    private final long videoDuration;
    private final long secondsElapsed;

    public ProgressNotifier(long videoDuration, long secondsElapsed) {
        this.videoDuration = videoDuration;
        this.secondsElapsed = secondsElapsed;
    }

    @Override
    public void accept(e.a_2 listener) {
        listener.a(this.videoDuration, this.secondsElapsed);
    }
}
