package app.vast.tracking;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Tracking;

import java.util.LinkedList;

/**
 * Consumer that appends the single stored Tracking to each LinkedList it receives. Duplicates are
 * not checked, so repeated calls add the item again.
 */
public final class TrackingListAdder implements Consumer<LinkedList<Tracking>> {

    private final Tracking item;

    public TrackingListAdder(Tracking tracking) {
        this.item = tracking;
    }

    @Override
    public void accept(final LinkedList<Tracking> list) {
        list.add(item);
    }
}
