/*
 * Runs the app's start under Robolectric rather than testing it. Starting from the launcher
 * intent, it builds each activity in turn and follows whatever each one starts until none is
 * started, printing toasts along the way. It then walks the last activity's view tree and prints
 * what is visible. It asserts nothing, so it passes unless starting an activity throws.
 */
package com.styduhelper.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command (not a test): starts the manifest's launcher activity under
 * Robolectric, follows the app to the screen it ends on and prints what shows there.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The launch intent for the app's package names the manifest's launcher activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.styduhelper.app");
        Activity activity = null;
        while (intent != null) {
            System.out.println("Started: " + intent.getComponent().getShortClassName());
            // setup() takes the activity through create, start and resume. Anything it starts
            // during those steps shows up as its next started activity.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
                // Resetting keeps one toast from being printed again after a later activity.
                ShadowToast.reset();
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Showing: " + activity.getLocalClassName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden views are skipped with their whole subtree, so the children of a gone frame print
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  web view at " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof RatingBar) {
            System.out.println("  rating bar of " + ((RatingBar) view).getNumStars() + " stars");
        } else if (view instanceof TextView) {
            // Button is a TextView subclass, so it is told apart inside this branch.
            System.out.println((view instanceof Button ? "  button \"" : "  text \"") + ((TextView) view).getText() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
