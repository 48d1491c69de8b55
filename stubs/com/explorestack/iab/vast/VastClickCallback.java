// Stand-in for the IAB VAST ad SDK (not served by any registry): only the members this app calls.
package com.explorestack.iab.vast;

public interface VastClickCallback {
    void clickHandled();
}
