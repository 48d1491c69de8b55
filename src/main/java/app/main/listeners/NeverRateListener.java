/*
 * Click handler that only saves ratingSessionNever as true in the activity's preferences. It
 * changes no view and no in-memory flag.
 */
package app.main.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.styduhelper.app.MainActivity;

public class NeverRateListener implements View.OnClickListener {
    public final MainActivity activity;

    public NeverRateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // apply() commits asynchronously, so onClick returns without waiting for the disk write.
        SharedPreferences.Editor editor = MainActivity.getPrefs(this.activity).edit();
        editor.putBoolean("ratingSessionNever", true);
        editor.apply();
    }
}
