/*
 * Consumer that passes the two floats captured at construction to a on each listener. One instance
 * can deliver the same pair to several listeners.
 */
package app.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.player.e;

public final class PositionNotifier implements Consumer<e.a_2> {

    private final float deltaX;
    private final float deltaY;

    public PositionNotifier(float deltaX, float deltaY) {
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    @Override
    public void accept(e.a_2 listener) {
        listener.a(this.deltaX, this.deltaY);
    }
}
