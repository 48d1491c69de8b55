/*
 * Carries a message from the page's send call to the main thread, logs it and passes it to
 * closeForm as the consent result, not as a user close.
 */
package consent.form;

import android.util.Log;

public final class JsSendRunnable implements Runnable {
    public final ConsentForm.JsBridge bridge;
    public final String message;

    public JsSendRunnable(ConsentForm.JsBridge jsBridge, String str) {
        this.bridge = jsBridge;
        this.message = str;
    }

    @Override
    public final void run() {
        Log.d("Consent Manager [Form]", "JavascriptInterface send - " + this.message);
        ConsentForm.closeForm(this.bridge.form, this.message, false);
    }
}
