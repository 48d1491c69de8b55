// Stand-in for the Tapjoy ad SDK (not served by any registry): only the members this app calls.
package com.tapjoy;

import android.app.Activity;

/** Keeps the activity it is given and the user token the SDK got on connect. */
public final class Tapjoy {
    public static Activity activity;
    public static String userToken;

    public static void setActivity(Activity a) {
        activity = a;
    }

    public static String getUserToken() {
        return userToken;
    }
}
