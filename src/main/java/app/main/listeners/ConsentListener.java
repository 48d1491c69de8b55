package app.main.listeners;

import c.e.a.m;
import c.e.a.p;

import com.styduhelper.app.SplashActivity;

/**
 * Only holds the activity and form; it declares no methods here.
 */
public class ConsentListener implements m {
    public final SplashActivity activity;
    public final p form;

    public ConsentListener(SplashActivity activity, p form) {
        this.activity = activity;
        this.form = form;
    }

}
