/*
 * Shows a prepared view as the whole screen and reports this activity's life to a listener kept in
 * two static fields. Both must be set before the activity starts, because onCreate and onDestroy
 * read them directly.
 */
package com.explorestack.consent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import lib.consent.form.activity.FormActivityListener;

/**
 * Hosts the consent form. Its layout and listener are set before the start.
 */
public class ConsentFormActivity extends Activity {
    public static View layout;
    public static FormActivityListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        listener.onActivityCreated(this);
        listener.onOpened();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener hears of the destruction first, then of the close.
        listener.onActivityDestroyed(this);
        listener.onClosed();
    }
}
