/*
 * Starts the app by building a consent form, giving it a listener that holds this activity, and
 * loading it. The move to MainActivity always goes through launchMain, which passes the
 * personalized choice as an intent extra and finishes this activity. proceedToMain is the
 * non-personalized path and always passes false.
 */
package com.styduhelper.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.main.listeners.ConsentFormListener;

import consent.form.ConsentForm;

/**
 * The launcher: loads the consent form, which moves the app on to MainActivity when it is done.
 */
public class SplashActivity extends Activity {
    public ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConsentForm.ConsentFormBuilder builder = new ConsentForm.ConsentFormBuilder(this);
        builder.listener = new ConsentFormListener(this);
        consentForm = builder.build();
        consentForm.load();
    }

    public static ConsentForm getConsentForm(SplashActivity activity) {
        return activity.consentForm;
    }

    public static void proceedToMain(SplashActivity activity) {
        launchMain(activity, false);
    }

    /**
     * The personalized flag is handed on to MainActivity, which initializes the ads with it.
     */
    public static void launchMain(SplashActivity activity, boolean personalized) {
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("personalized", personalized));
        // Finishing after the start removes the splash from the back stack, so Back from
        // MainActivity does not return here.
        activity.finish();
    }
}
