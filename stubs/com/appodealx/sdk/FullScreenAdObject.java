// Stand-in for the Appodeal X ad SDK (not served by any registry): only the members this app calls.
package com.appodealx.sdk;

import android.app.Activity;

public abstract class FullScreenAdObject {
    public abstract void show(Activity activity);

    public abstract void destroy();
}
