// Stand-in for the Tapjoy ad SDK (not served by any registry): only the members this app calls.
package com.tapjoy;

/** Keeps its video listener and whether its content is ready and was shown. */
public class TJPlacement {
    public Object videoListener;
    public boolean contentReady;
    public boolean contentShown;

    public void setVideoListener(Object listener) {
        videoListener = listener;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    /**
     * Sets a flag only; Tapjoy displays the content.
     */
    public void showContent() {
        contentShown = true;
    }
}
