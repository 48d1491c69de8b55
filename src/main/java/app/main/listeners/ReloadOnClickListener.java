/*
 * Click handler that plays the supplied animation on the clicked view and then reloads the
 * activity's web view. One animation object is stored and reused on every click.
 */
package app.main.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.styduhelper.app.MainActivity;

public class ReloadOnClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Animation animation;

    public ReloadOnClickListener(MainActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(this.animation);
        MainActivity.getWebView(this.activity).reload();
    }
}
