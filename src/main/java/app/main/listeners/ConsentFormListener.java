/*
 * Handles the consent form's callbacks for the splash activity. An error shows a short toast and
 * then calls proceedToMain. A status result calls launchMain with whether the level is
 * PERSONALIZED. Opening the form does nothing.
 */
package app.main.listeners;

import android.widget.Toast;

import com.styduhelper.app.SplashActivity;

import consent.form.ConsentCallback;
import consent.form.ConsentInfo;

import java.util.Locale;

import lib.consent.form.errors.ConsentFormError;

public class ConsentFormListener implements ConsentCallback {
    public final SplashActivity activity;

    public ConsentFormListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onConsentFormOpened() {
    }

    public void showConsentError(ConsentFormError error) {
        Exception exception = error.exception;
        String message;
        // Without a cause only error.message is shown; with one, the exception's toString is
        // appended after a dash.
        if (exception == null) {
            message = String.format("%s %s", "Consent Manager", error.message);
        } else {
            message = String.format(Locale.ENGLISH, "%s %s - %s", "Consent Manager", error.message, exception);
        }

        // The toast is shown before navigating. For example, message "timeout" with no cause
        // displays "Consent form error: Consent Manager timeout".
        Toast.makeText(this.activity, "Consent form error: " + message, Toast.LENGTH_SHORT).show();
        SplashActivity.proceedToMain(this.activity);
    }

    public void handleConsentStatus(ConsentInfo status) {
        // Any level other than PERSONALIZED, including a null status value, gives false because
        // the comparison is by reference.
        boolean isPersonalized = status.getStatus() == ConsentInfo.PersonalizationLevel.PERSONALIZED;
        SplashActivity.launchMain(this.activity, isPersonalized);
    }
}
