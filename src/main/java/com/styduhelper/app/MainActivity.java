/*
 * Shows the app's web page with a rating prompt over it, and asks for an interstitial five seconds
 * after creation. Two stored preference values decide whether the prompt shows: the
 * ratingSessionNever flag and the day the prompt was last put off. onCreate reads both into
 * fields, then hands this activity to one listener per prompt button. The static getters and
 * setter give code that holds the activity access to those fields.
 */
package com.styduhelper.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.RatingBar;

import app.main.listeners.LaterClickListener;
import app.main.listeners.NeverRateListener;
import app.main.listeners.RatingBarListener;
import app.main.listeners.ReloadOnClickListener;
import app.main.listeners.ShowAdRunnable;
import app.main.listeners.ThatDayHideGoneListener;
import app.main.listeners.ThatDayHideListener;

import com.appodeal.ads.Appodeal;

import java.time.LocalDate;

/**
 * Shows the app's page in a web view, with a rating prompt and an interstitial ad.
 */
public class MainActivity extends Activity {
    public WebView webView;
    public View ratingFrame;
    public View postRatingFrame;
    public View configBackgroundFrame;
    public SharedPreferences prefs;
    /**
     * Captured once per onCreate and compared as its ISO text (yyyy-MM-dd) with the stored
     * thatDay. A prompt put off today therefore comes back only on a creation on a later day.
     */
    public LocalDate now;
    /**
     * Starts as a copy of the stored flag. setRatingSessionNever changes only this field, never
     * the preference.
     */
    public boolean ratingSessionNever;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        now = LocalDate.now();
        ratingSessionNever = prefs.getBoolean("ratingSessionNever", false);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The address comes from the app_url string resource.
        webView.loadUrl(getString(R.string.app_url));

        ratingFrame = findViewById(R.id.ratingFrame);
        postRatingFrame = findViewById(R.id.postRatingFrame);
        configBackgroundFrame = findViewById(R.id.configBackgroundFrame);
        // The prompt is skipped once rated or refused, and for the rest of a day it was put off.
        boolean prompt = !ratingSessionNever && !now.toString().equals(prefs.getString("thatDay", null));
        // Example: when thatDay holds today's date string, the prompt and its background stay
        // gone. When it holds yesterday's date or nothing, and the flag is false, both show.
        ratingFrame.setVisibility(prompt ? View.VISIBLE : View.GONE);
        configBackgroundFrame.setVisibility(prompt ? View.VISIBLE : View.GONE);
        // The post-rating frame always starts hidden, whatever the prompt state.
        postRatingFrame.setVisibility(View.GONE);

        ((RatingBar) findViewById(R.id.ratingBar)).setOnRatingBarChangeListener(new RatingBarListener(this));
        findViewById(R.id.laterButton).setOnClickListener(new LaterClickListener(this));
        findViewById(R.id.notTodayButton).setOnClickListener(new ThatDayHideListener(this));
        findViewById(R.id.postNotTodayButton).setOnClickListener(new ThatDayHideGoneListener(this));
        findViewById(R.id.neverButton).setOnClickListener(new NeverRateListener(this));
        // A full turn about the button's own centre (pivot at 0.5 of its width and height) lasting
        // 500 ms. This single instance is handed to the reload listener.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        findViewById(R.id.reloadButton).setOnClickListener(new ReloadOnClickListener(this, rotate));

        // The interstitial is the type ShowAdRunnable shows; the flag is the consent to personalized ads.
        Appodeal.initialize(this, getString(R.string.appodeal_app_key), Appodeal.INTERSTITIAL, getIntent().getBooleanExtra("personalized", false));
        // Posted to the main looper with a 5000 ms delay, so the ad runnable runs five seconds
        // after creation rather than during onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowAdRunnable(this), 5000);
    }

    public static WebView getWebView(MainActivity activity) {
        return activity.webView;
    }

    public static View getRatingFrame(MainActivity activity) {
        return activity.ratingFrame;
    }

    public static View getPostRatingFrame(MainActivity activity) {
        return activity.postRatingFrame;
    }

    public static View getConfigBackgroundFrame(MainActivity activity) {
        return activity.configBackgroundFrame;
    }

    public static SharedPreferences getPrefs(MainActivity activity) {
        return activity.prefs;
    }

    public static LocalDate getNow(MainActivity activity) {
        return activity.now;
    }

    /**
     * Writes only the in-memory field. The stored ratingSessionNever preference is not touched
     * here.
     */
    public static void setRatingSessionNever(MainActivity activity, boolean value) {
        activity.ratingSessionNever = value;
    }

    /**
     * Builds an ACTION_VIEW intent on the market details scheme, with the id set to the calling
     * context's own package name.
     */
    public static void openAppStore(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
