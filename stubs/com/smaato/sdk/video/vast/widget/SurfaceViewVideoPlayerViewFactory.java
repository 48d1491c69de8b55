// Stand-in for the Smaato ad SDK (not served by any registry): only the members this app calls.
package com.smaato.sdk.video.vast.widget;

public class SurfaceViewVideoPlayerViewFactory {
}
