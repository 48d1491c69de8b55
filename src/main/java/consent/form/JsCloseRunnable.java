/*
 * Runnable posted by the bridge's closeWebView; it only logs the call and changes no form state.
 */
package consent.form;

import android.util.Log;

public final class JsCloseRunnable implements Runnable {
    public JsCloseRunnable(ConsentForm.JsBridge jsBridge) {
    }

    @Override
    public final void run() {
        Log.d("Consent Manager [Form]", "JavascriptInterface closeWebView");
    }
}
