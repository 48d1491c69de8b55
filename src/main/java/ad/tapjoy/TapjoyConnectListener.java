/*
 * Receives the Tapjoy SDK's connect result: on success it copies the SDK user token into field a
 * of the given Tapjoy object, and it ignores failure.
 */
package ad.tapjoy;

import com.appodealx.tapjoy.Tapjoy;
import com.tapjoy.TJConnectListener;

public class TapjoyConnectListener implements TJConnectListener {
    public final Tapjoy tapjoy;

    public TapjoyConnectListener(Tapjoy tapjoy) {
        this.tapjoy = tapjoy;
    }

    @Override
    public void onConnectSuccess() {
        tapjoy.a = com.tapjoy.Tapjoy.getUserToken();
    }

    @Override
    public void onConnectFailure() {
    }
}
