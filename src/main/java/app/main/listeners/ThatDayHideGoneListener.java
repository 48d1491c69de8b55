/*
 * Click handler that hides the config background, rating and post-rating frames. It then saves the
 * activity's current time under thatDay in preferences.
 */
package app.main.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.styduhelper.app.MainActivity;

public class ThatDayHideGoneListener implements View.OnClickListener {
    public final MainActivity activity;

    public ThatDayHideGoneListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.getConfigBackgroundFrame(this.activity).setVisibility(View.GONE);
        MainActivity.getRatingFrame(this.activity).setVisibility(View.GONE);
        MainActivity.getPostRatingFrame(this.activity).setVisibility(View.GONE);
        SharedPreferences.Editor editor = MainActivity.getPrefs(this.activity).edit();
        // The value stored is the toString text of getNow, so any code that reads thatDay must
        // parse that same text form.
        editor.putString("thatDay", MainActivity.getNow(this.activity).toString());
        editor.apply();
    }
}
