// Stand-in for the Appodeal X ad SDK (not served by any registry): only the members this app calls.
package com.appodealx.sdk;

public interface FullScreenAdListener {
    void onFullScreenAdFailedToShow(AdError adError);
}
