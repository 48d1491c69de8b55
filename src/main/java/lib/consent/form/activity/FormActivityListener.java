/*
 * ConsentFormActivity calls these in order: created then opened in onCreate, and destroyed then
 * closed in onDestroy.
 */
package lib.consent.form.activity;

import android.app.Activity;

/**
 * Told of the life of the activity that shows the consent form.
 */
public interface FormActivityListener {
    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onOpened();

    void onClosed();
}
