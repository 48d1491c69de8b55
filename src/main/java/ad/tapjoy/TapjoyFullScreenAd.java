/*
 * Wraps a Tapjoy placement as a full-screen ad: show plays the placement's content only when a
 * placement is present and its content is ready, and otherwise reports an internal error to the
 * listener; destroy detaches the video listener and drops the placement.
 */
package ad.tapjoy;

import android.app.Activity;

import com.appodealx.sdk.AdError;
import com.appodealx.sdk.FullScreenAdListener;
import com.appodealx.sdk.FullScreenAdObject;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import org.json.JSONObject;

public class TapjoyFullScreenAd extends FullScreenAdObject {

    public FullScreenAdListener listener;
    public TJPlacement placement;
    public JSONObject json;

    public TapjoyFullScreenAd(JSONObject json, FullScreenAdListener fullScreenAdListener) {
        this.json = json;
        this.listener = fullScreenAdListener;
    }

    @Override
    public void destroy() {
        // After destroy, placement is null, so a later show reports a failure.
        if (placement != null) {
            placement.setVideoListener(null);
            placement = null;
        }
    }

    @Override
    public void show(Activity activity) {
        if (placement != null && placement.isContentReady()) {
            // The caller's activity is passed to the SDK before the content is shown.
            Tapjoy.setActivity(activity);
            placement.showContent();
        } else {
            listener.onFullScreenAdFailedToShow(AdError.InternalError);
        }
    }
}
