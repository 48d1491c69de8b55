/*
 * Click handler that hides the rating and config background frames and saves the current time
 * under thatDay. Unlike the other thatDay handler, it leaves the post-rating frame as it is.
 */
package app.main.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.styduhelper.app.MainActivity;

public class ThatDayHideListener implements View.OnClickListener {
    public final MainActivity activity;

    public ThatDayHideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // GONE removes the frames from layout, not just makes them invisible.
        MainActivity.getRatingFrame(this.activity).setVisibility(View.GONE);
        MainActivity.getConfigBackgroundFrame(this.activity).setVisibility(View.GONE);
        SharedPreferences.Editor editor = MainActivity.getPrefs(this.activity).edit();
        // Uses the same key and the same toString form of getNow as the other thatDay handler, so
        // both write values that read back the same way.
        editor.putString("thatDay", MainActivity.getNow(this.activity).toString());
        editor.apply();
    }
}
