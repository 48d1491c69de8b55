// Stand-in for the Smaato ad SDK (not served by any registry): only the members this app calls.
package com.smaato.sdk.video.vast.player;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class VideoPlayerView {
    public boolean state;

    public void a(boolean value) {
        state = value;
    }

    public static void a(GestureDetector detector, View view, MotionEvent event) {
        detector.onTouchEvent(event);
    }
}
