/*
 * Reacts to a rating change by reading the bar's integer progress and choosing a branch from it.
 * Values 1 to 3 replace the rating frame with the post-rating frame. Values 4 and 5 save
 * ratingSessionNever, open the store and hide the rating frame. After any branch the bar is set
 * back to 0.
 */
package app.main.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;

import com.styduhelper.app.MainActivity;

public class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;

    public RatingBarListener(MainActivity activity) {
        this.activity = activity;
    }

    // Low ratings switch to the post-rating frame, high ratings open the store page.
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The switch reads getProgress, not the rating argument. For example, a progress of 2
        // hides the rating frame and shows the post-rating frame. A progress of 0 or anything
        // above 5 matches no case and only reaches the reset.
        switch (ratingBar.getProgress()) {
            case 1:
                MainActivity.getRatingFrame(this.activity).setVisibility(View.GONE);
                MainActivity.getPostRatingFrame(this.activity).setVisibility(View.VISIBLE);
                break;
            case 2:
                MainActivity.getRatingFrame(this.activity).setVisibility(View.GONE);
                MainActivity.getPostRatingFrame(this.activity).setVisibility(View.VISIBLE);
                break;
            case 3:
                MainActivity.getRatingFrame(this.activity).setVisibility(View.GONE);
                MainActivity.getPostRatingFrame(this.activity).setVisibility(View.VISIBLE);
                break;
            case 4: {
                // The flag is saved before openAppStore runs, so it is stored before the store
                // page takes the user away.
                SharedPreferences.Editor editor = MainActivity.getPrefs(this.activity).edit();
                editor.putBoolean("ratingSessionNever", true);
                editor.apply();
                MainActivity.openAppStore(this.activity);
                MainActivity.getRatingFrame(this.activity).setVisibility(View.GONE);
                break;
            }
            case 5: {
                SharedPreferences.Editor editor = MainActivity.getPrefs(this.activity).edit();
                editor.putBoolean("ratingSessionNever", true);
                editor.apply();
                MainActivity.openAppStore(this.activity);
                MainActivity.getRatingFrame(this.activity).setVisibility(View.GONE);
                break;
            }
        }
        // The reset runs after every branch, including unmatched values, so the next change starts
        // from an empty bar.
        ratingBar.setProgress(0);
    }
}
