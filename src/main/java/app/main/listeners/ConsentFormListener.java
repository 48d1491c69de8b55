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
        StringBuilder builder = new StringBuilder("Consent form error: ");
        Exception exception = error.exception;
        String message;
        // Without a cause only error.message is shown; with one, the exception's toString is appended
        // after a dash.
        if (exception == null) {
            Object[] args = new Object[]{"Consent Manager", error.message};
            message = String.format("%s %s", args);
        } else {
            Object[] args = new Object[]{"Consent Manager", error.message, exception};
            message = String.format(Locale.ENGLISH, "%s %s - %s", args);
        }

        Toast.makeText(this.activity, builder.append(message).toString(), Toast.LENGTH_SHORT).show();
        // Proceeds after the error toast, so a consent form error does not stop the move on from
        // the splash screen.
        SplashActivity.proceedToMain(this.activity);
    }

    public void handleConsentStatus(ConsentInfo status) {
        // Only PERSONALIZED yields true; every other status launches with false.
        boolean isPersonalized = status.getStatus() == ConsentInfo.PersonalizationLevel.PERSONALIZED;
        SplashActivity.launchMain(this.activity, isPersonalized);
    }
}
