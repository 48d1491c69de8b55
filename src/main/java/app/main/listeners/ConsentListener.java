/*
 * Pairs a splash activity with a consent form as a consent callback, keeping only those two final
 * references and adding no behavior.
 */
package app.main.listeners;

import com.styduhelper.app.SplashActivity;

import consent.form.ConsentCallback;
import consent.form.ConsentForm;

public class ConsentListener implements ConsentCallback {
    public final SplashActivity activity;
    public final ConsentForm form;

    public ConsentListener(SplashActivity activity, ConsentForm form) {
        this.activity = activity;
        this.form = form;
    }

}
