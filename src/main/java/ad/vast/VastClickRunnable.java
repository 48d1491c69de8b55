/*
 * Wraps a VAST click callback in a Runnable so that its clickHandled call runs later, on whichever
 * thread runs it.
 */
package ad.vast;

import com.appodealx.vast.VastInterstitialListener;
import com.explorestack.iab.vast.VastClickCallback;

public class VastClickRunnable implements Runnable {
    public final VastClickCallback callback;

    public VastClickRunnable(VastInterstitialListener vastInterstitialListener, VastClickCallback vastClickCallback) {
        callback = vastClickCallback;
    }

    @Override
    public void run() {
        callback.clickHandled();
    }
}
