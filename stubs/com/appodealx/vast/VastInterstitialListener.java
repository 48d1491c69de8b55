// Stand-in for the Appodeal X VAST ad SDK (not served by any registry): only the members this app calls.
package com.appodealx.vast;

public interface VastInterstitialListener {
}
