/*
 * Connects the form activity's lifecycle to the form: it records the activity while it exists, so
 * closeForm can finish it, and tells the consent listener when the form opens. Closing needs no
 * action here.
 */
package consent.form;

import android.app.Activity;

import app.main.listeners.ConsentFormListener;
import lib.consent.form.activity.FormActivityListener;

public final class ConsentFormListenerAdapter implements FormActivityListener {

    public final ShowFormRunnable showRunnable;

    @Override
    public final void onActivityCreated(Activity activity) {
        this.showRunnable.form.activity = activity;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared on destroy, so closeForm does not finish an activity that is already gone.
        this.showRunnable.form.activity = null;
    }

    public ConsentFormListenerAdapter(ShowFormRunnable showFormRunnable) {
        this.showRunnable = showFormRunnable;
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void onOpened() {
        if (this.showRunnable.form.listener != null) {
            ((ConsentFormListener) this.showRunnable.form.listener).onConsentFormOpened();
        }
    }
}
