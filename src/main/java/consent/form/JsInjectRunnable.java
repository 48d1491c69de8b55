/*
 * Runs a JavaScript snippet in the form's WebView by loading it as a javascript: URL; if the
 * WebView has not been created yet, the snippet is dropped.
 */
package consent.form;

import android.webkit.WebView;

public final class JsInjectRunnable implements Runnable {
    public final ConsentForm form;
    public final String script;

    public JsInjectRunnable(ConsentForm consentForm, String str) {
        this.form = consentForm;
        this.script = str;
    }

    @Override
    public final void run() {
        WebView webView = this.form.webView;
        if (webView != null) {
            webView.loadUrl("javascript: " + this.script);
        }
    }
}
