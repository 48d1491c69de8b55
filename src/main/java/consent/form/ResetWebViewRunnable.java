/*
 * Clears the form's WebView after it closes. From API 18 it loads about:blank and before that it
 * uses clearView; in both cases clearCache(false) empties only the in-memory cache and keeps the
 * disk files.
 */
package consent.form;

import android.os.Build;
import android.webkit.WebView;

public final class ResetWebViewRunnable implements Runnable {
    public final ConsentForm form;

    public ResetWebViewRunnable(ConsentForm consentForm) {
        this.form = consentForm;
    }

    @Override
    public final void run() {
        WebView webView = this.form.webView;
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl("about:blank");
            } else {
                webView.clearView();
            }
            webView.clearCache(false);
        }
    }
}
