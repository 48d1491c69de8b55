/*
 * Carries out a form load on the main thread, choosing by state: state 2 reports that a load is
 * already running, state 3 shows the ready form, and any other state starts a fresh load. A fresh
 * load needs valid stored consent info, then sets up a JavaScript-enabled WebView with the bridge
 * and clients and opens the form URL taken from ConsentManager.
 */
package consent.form;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.styduhelper.app.SplashActivity;

import java.net.MalformedURLException;
import java.net.URL;

import app.main.listeners.ConsentFormListener;
import lib.consent.form.errors.ConsentFormError;

public final class FormLoadRunnable implements Runnable {
    public final ConsentForm form;

    public FormLoadRunnable(ConsentForm consentForm) {
        this.form = consentForm;
    }

    @Override
    public final void run() {
        ConsentForm consentForm = this.form;
        if (consentForm.state == 2) {
            if (consentForm.listener != null) {
                ((ConsentFormListener) consentForm.listener).showConsentError(new ConsentFormError("cannot simultaneously load multiple consent forms."));
            }
        } else if (consentForm.state == 3) {
            if (consentForm.listener != null) {
                SplashActivity.getConsentForm(((ConsentFormListener) consentForm.listener).activity).show();
            }
        } else {
            ConsentManager instance = ConsentManager.getInstance(consentForm.context);
            // Checked before state changes, so a refused load leaves state as it was.
            if (!ConsentInfo.isValid(instance.consentInfo)) {
                if (consentForm.listener != null) {
                    ((ConsentFormListener) consentForm.listener).showConsentError(new ConsentFormError("you should call `requestConsentInfoUpdate()` with `onConsentInfoUpdated()` before loading the Consent form."));
                }
                return;
            }
            // Set before the WebView is built, so a second load during this one is refused; each
            // fail below puts it back to 1.
            consentForm.state = 2;
            consentForm.webView = new WebView(consentForm.context.getApplicationContext());
            WebSettings settings = consentForm.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            }
            // Remote WebView debugging is turned on only for a debuggable app, and only on API 19+.
            if ((consentForm.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            // The page reaches JsBridge as window.ConsentManager, and the clients are set before
            // loadUrl so the first page finish is seen.
            consentForm.webView.addJavascriptInterface(consentForm.new JsBridge(), "ConsentManager");
            consentForm.webView.setWebViewClient(consentForm.new ConsentWebViewClient());
            consentForm.webView.setWebChromeClient(consentForm.new ConsentChromeClient());
            String str = instance.formUrl;
            if (!TextUtils.isEmpty(str)) {
                try {
                    // Only checks syntax; nothing is fetched here, and a network failure surfaces
                    // later in onReceivedError.
                    new URL(str);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    consentForm.fail("consent form URL is not valid and is not ready to be displayed.", null);
                    return;
                }
                // url is set just before loading, so isFormUrl lets this page and its subpages
                // load inside the WebView.
                consentForm.url = str;
                consentForm.webView.loadUrl(consentForm.url);
                return;
            }
            // An empty or missing formUrl fails the same way as a malformed one.
            consentForm.fail("consent form URL is not valid and is not ready to be displayed.", null);
        }
    }
}
