/*
 * Wraps the interstitial display call for the given activity in a Runnable, so it can be scheduled
 * rather than called inline.
 */
package app.main.listeners;

import com.appodeal.ads.Appodeal;
import com.styduhelper.app.MainActivity;

public class ShowAdRunnable implements Runnable {
    public final MainActivity activity;

    public ShowAdRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows an interstitial each time this runs.
        Appodeal.show(this.activity, Appodeal.INTERSTITIAL);
    }
}
