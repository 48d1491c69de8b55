package com.explorestack.consent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import lib.consent.form.activity.FormActivityListener;

/**
 * Hosts the consent form. a (the form's layout) and b (its listener) are set before the start.
 */
public class ConsentFormActivity extends Activity {
    public static View a;
    public static FormActivityListener b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(a);
        b.onActivityCreated(this);
        b.onOpened();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        b.onActivityDestroyed(this);
        b.onClosed();
    }
}
