// Stand-in for the Tapjoy ad SDK (not served by any registry): only the members this app calls.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
