/*
 * Singleton consumer that calls a(400) on each listener it receives. The value is a constant, not
 * taken from any state.
 */
package app.vast.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.player.e;

public final class GeneralErrorNotifier implements Consumer<e.a_2> {

    public static final GeneralErrorNotifier instance = new GeneralErrorNotifier();

    private GeneralErrorNotifier() {
    }

    @Override
    public void accept(e.a_2 listener) {
        listener.a(400);
    }
}
