/*
 * Touch listener that forwards each event and its view to the static VideoPlayerView.a together
 * with the stored GestureDetector.
 */
package app.vast.player;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.smaato.sdk.video.vast.player.VideoPlayerView;

public final class GestureTouchListener implements View.OnTouchListener {
    private final GestureDetector detector;

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VideoPlayerView.a(this.detector, view, motionEvent);
        // Returning true marks every touch as consumed, so the view's own onTouchEvent does not
        // run for it.
        return true;
    }
}
