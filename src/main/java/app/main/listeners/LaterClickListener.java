/*
 * Click handler that hides the rating and config background frames. It sets the activity's
 * rating-session-never flag in memory and also saves that flag as true in preferences.
 */
package app.main.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.styduhelper.app.MainActivity;

public class LaterClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public LaterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.getRatingFrame(this.activity).setVisibility(View.GONE);
        MainActivity.getConfigBackgroundFrame(this.activity).setVisibility(View.GONE);
        MainActivity.setRatingSessionNever(this.activity, true);

        // The in-memory flag covers the running session and the preference keeps it across
        // restarts. apply() writes in the background without blocking.
        SharedPreferences.Editor editor = MainActivity.getPrefs(this.activity).edit();
        editor.putBoolean("ratingSessionNever", true);
        editor.apply();
    }
}
