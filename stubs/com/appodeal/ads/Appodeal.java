// Stand-in for the Appodeal ad SDK (not served by any registry): only the members this app calls.
package com.appodeal.ads;

import android.app.Activity;

/** Keeps what it is told, so a caller can see it; shows no ads. */
public final class Appodeal {
    public static final int INTERSTITIAL = 3;

    public static String appKey;
    public static int initializedAdTypes;
    public static boolean consent;
    public static int shownAdTypes;

    /**
     * Only stores its arguments, unlike Appodeal, which starts loading ads here.
     */
    public static void initialize(Activity activity, String key, int adTypes, boolean hasConsent) {
        appKey = key;
        initializedAdTypes = adTypes;
        consent = hasConsent;
    }

    public static void show(Activity activity, int adTypes) {
        shownAdTypes = adTypes;
    }
}
