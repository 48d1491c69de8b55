/*
 * Robolectric tests of the main screen: the start from a fresh install through the splash screen,
 * the rating prompt's buttons and rating bar, the reload button and the delayed interstitial. Each
 * test starts MainActivity through setup() and inspects its public fields and the default
 * preferences. Several start a second instance to see what a fresh start reads from the stored
 * values.
 */
package com.styduhelper.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.appodeal.ads.Appodeal;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Both views are required because onCreate always sets the frame and its background together.
     */
    private static boolean promptShown(MainActivity main) {
        return main.ratingFrame.getVisibility() == View.VISIBLE && main.configBackgroundFrame.getVisibility() == View.VISIBLE;
    }

    @Test
    public void freshInstallShowsTheConsentErrorThenTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A fresh install has no consent info. The form's load fails with this toast, and the
        // splash still moves on to MainActivity.
        assertEquals("Consent form error: Consent Manager you should call `requestConsentInfoUpdate()` with "
                + "`onConsentInfoUpdated()` before loading the Consent form.", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = start(next);
        assertTrue(promptShown(main));
        assertEquals(View.GONE, main.postRatingFrame.getVisibility());
        assertEquals("http://localhost:8080/", shadowOf(main.webView).getLastLoadedUrl());
        assertTrue(main.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void lowRatingsAskAgainAndHighRatingsOpenTheStore() {
        MainActivity main = start(new Intent());
        RatingBar bar = main.findViewById(R.id.ratingBar);
        // Each star count from 1 to 5 begins with the prompt shown and the preferences cleared, so
        // one round cannot affect the next.
        for (int stars = 1; stars <= 5; stars++) {
            main.ratingFrame.setVisibility(View.VISIBLE);
            main.postRatingFrame.setVisibility(View.GONE);
            bar.setRating(stars);
            // The rating listener is expected to reset the bar to zero after every rating.
            assertEquals(0, bar.getProgress());
            assertEquals(View.GONE, main.ratingFrame.getVisibility());
            // Four or five stars count as high: the prompt closes for good and the store opens.
            // One to three show the post-rating frame and start nothing. Example: 3 stars leaves
            // the frame visible, the flag false and the next intent null.
            boolean high = stars >= 4;
            assertEquals(high ? View.GONE : View.VISIBLE, main.postRatingFrame.getVisibility());
            assertEquals(high, main.prefs.getBoolean("ratingSessionNever", false));
            Intent store = shadowOf(main).getNextStartedActivity();
            if (high) {
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertEquals("market://details?id=com.styduhelper.app", store.getDataString());
            } else {
                assertNull(store);
            }
            // commit() writes synchronously, so the next round reads cleared values.
            main.prefs.edit().clear().commit();
        }
    }

    @Test
    public void laterAndNeverEndThePromptForGood() {
        MainActivity main = start(new Intent());
        // Later is expected to end the prompt for good, as Never does. It sets both the field and
        // the stored flag, and a new start keeps the prompt hidden.
        main.findViewById(R.id.laterButton).performClick();
        assertFalse(promptShown(main));
        assertTrue(main.ratingSessionNever);
        assertTrue(main.prefs.getBoolean("ratingSessionNever", false));
        assertFalse(promptShown(start(new Intent())));

        // The preferences are cleared so that Never is tested from a shown prompt.
        main.prefs.edit().clear().commit();
        main = start(new Intent());
        main.findViewById(R.id.neverButton).performClick();
        assertTrue(main.prefs.getBoolean("ratingSessionNever", false));
        assertFalse(promptShown(start(new Intent())));
    }

    @Test
    public void notTodayHidesThePromptForTheDay() {
        MainActivity main = start(new Intent());
        main.findViewById(R.id.notTodayButton).performClick();
        assertFalse(promptShown(main));
        // The stored day is today's ISO date, the value onCreate compares against.
        assertEquals(LocalDate.now().toString(), main.prefs.getString("thatDay", null));
        assertFalse(promptShown(start(new Intent())));

        // The post-rating frame's "Not today" hides that frame too.
        main.prefs.edit().putString("thatDay", LocalDate.now().minusDays(1).toString()).commit();
        // Yesterday's date no longer matches, so the prompt shows again.
        main = start(new Intent());
        assertTrue(promptShown(main));
        ((RatingBar) main.findViewById(R.id.ratingBar)).setRating(1);
        // One star opened the post-rating frame. Its own Not today button must hide that frame and
        // store today again.
        main.findViewById(R.id.postNotTodayButton).performClick();
        assertFalse(promptShown(main));
        assertEquals(View.GONE, main.postRatingFrame.getVisibility());
        assertEquals(LocalDate.now().toString(), main.prefs.getString("thatDay", null));
    }

    @Test
    public void reloadButtonSpinsAndReloadsTheWebView() {
        MainActivity main = start(new Intent());
        View reload = main.findViewById(R.id.reloadButton);
        reload.performClick();
        // Robolectric counts reload calls on the web view. The spin animation is expected to be
        // attached to the button itself.
        assertEquals(1, shadowOf(main.webView).getReloadInvocations());
        assertTrue(reload.getAnimation() != null);
    }

    @Test
    public void interstitialIsShownAfterTheDelayWithTheConsentFlag() {
        // The counter is static and shared across tests, so it is reset first.
        Appodeal.shownAdTypes = 0;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        // launchMain with true puts personalized=true in the intent. MainActivity passes that
        // value on to the ad initialization.
        SplashActivity.launchMain(splash, true);
        start(shadowOf(splash).getNextStartedActivity());
        assertEquals("appodeal-app-key", Appodeal.appKey);
        assertEquals(3, Appodeal.initializedAdTypes);
        assertTrue(Appodeal.consent);
        // Nothing is shown before the posted delay has run.
        assertEquals(0, Appodeal.shownAdTypes);
        // Running the main looper forward five seconds fires the 5000 ms runnable. Afterwards the
        // shown type equals the initialized one.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(3, Appodeal.shownAdTypes);
    }
}
