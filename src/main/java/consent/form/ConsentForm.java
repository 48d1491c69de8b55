/*
 * Runs a web consent form in a WebView and reports the outcome through the listener. load builds
 * the WebView on the main thread and opens the form URL; when the page finishes loading, the
 * client injects the stored consent info, vendors, app name and icon, marks the form ready and
 * shows it. The page answers through the JavaScript bridge, whose send hands its JSON to
 * closeForm, which parses, saves and reports it. state is 1 when idle, failed or closed, 2 while
 * loading and 3 once the form is ready, and WebView work goes through runOnMainThread.
 */
package consent.form;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.styduhelper.app.SplashActivity;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.listeners.ConsentFormListener;
import lib.consent.form.errors.ConsentBrowserError;

public final class ConsentForm {
    public final Context context;
    /**
     * Set while the form activity exists and cleared when it is destroyed, so closeForm can finish
     * it.
     */
    public Activity activity = null;
    /**
     * Dismissed by closeForm when non-null.
     */
    public Dialog dialog = null;
    /**
     * The form URL, set only after it passed the syntax check in FormLoadRunnable; isFormUrl
     * treats any URL starting with it as part of the form.
     */
    public String url;
    /**
     * Created by FormLoadRunnable; null until the first load, so JsInjectRunnable and
     * ResetWebViewRunnable skip their work before then.
     */
    public WebView webView;
    /**
     * May be null, and every use checks for that; when set it must be a ConsentFormListener, since
     * each use casts it to that type.
     */
    public final ConsentCallback listener;
    /**
     * fail and closeForm put it back to 1, so a later load starts over.
     */
    public int state;

    /**
     * listener stays null unless set before build; the form takes both fields as they are when
     * build is called.
     */
    public static final class ConsentFormBuilder {
        public final Context context;
        public ConsentCallback listener;

        public ConsentFormBuilder(Context context) {
            this.context = context;
        }

        public final ConsentForm build() {
            return new ConsentForm(this);
        }
    }

    /**
     * A new form starts in state 1, so its first load goes down the full setup path.
     */
    private ConsentForm(ConsentFormBuilder consentFormBuilder) {
        this.context = consentFormBuilder.context;
        this.listener = consentFormBuilder.listener;
        this.state = 1;
    }

    /**
     * Posts the setup to the main thread, where the WebView is created; a call made on the main
     * thread runs at once. The outcome arrives through the listener, as an error or as the form
     * shown once the page loads.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void load() {
        runOnMainThread(new FormLoadRunnable(this));
    }

    /**
     * The form is shown only in state 3; in any other state the listener gets an error instead.
     */
    public final void show() {
        runOnMainThread(new ShowFormRunnable(this));
    }

    /**
     * Resets state to 1 so a later load starts over, then reports the message and the optional
     * cause.
     */
    public final void fail(String message, Exception exception) {
        this.state = 1;
        if (this.listener != null) {
            ((ConsentFormListener) this.listener).showConsentError(new ConsentBrowserError(message, exception));
        }
    }

    /**
     * Runs the task inline when already on the main thread, so it completes before returning;
     * otherwise it is queued on the main looper and runs later, in posting order.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * json is the consent result sent by the page. closedByUser is true when the user closed the
     * form, in which case json is ignored.
     */
    public static void closeForm(ConsentForm consentForm, String json, boolean closedByUser) {
        // State goes back to 1 first, so a page finish arriving afterwards no longer injects the
        // form data.
        consentForm.state = 1;
        if (consentForm.activity != null) {
            consentForm.activity.finish();
        }
        if (consentForm.dialog != null) {
            consentForm.dialog.dismiss();
        }
        // The WebView is blanked rather than released, so the object stays in webView.
        runOnMainThread(new ResetWebViewRunnable(consentForm));
        ConsentManager instance = ConsentManager.getInstance(consentForm.context);
        // Starts as the stored info, which is what the listener receives when the user closed the
        // form or the result is rejected.
        ConsentInfo consentInfo = instance.consentInfo;
        if (!closedByUser) {
            if (TextUtils.isEmpty(json)) {
                consentForm.fail("consent result is not valid", null);
            } else {
                try {
                    ConsentInfo result = ConsentInfo.fromJson(new JSONObject(json));
                    // The result is saved and handed on only if it has both vendors and iab.
                    // Otherwise it is reported as a failure and the stored info is handed on.
                    if (ConsentInfo.isValid(result)) {
                        consentInfo = result;
                        instance.saveConsentInfo(consentInfo);
                        instance.consentFlag = ConsentInfo.ConsentFlag.FALSE;
                    } else {
                        consentForm.fail("consent result is not valid", null);
                    }
                } catch (Exception e) {
                    // A malformed JSON string ends here: the error is reported, and the stored
                    // info is still handed on below.
                    e.printStackTrace();
                    consentForm.fail("consent result from form processing", e);
                }
            }
        }
        // Reached on every path, including failures, so after a failure the listener gets both
        // showConsentError and handleConsentStatus.
        if (consentForm.listener != null) {
            ((ConsentFormListener) consentForm.listener).handleConsentStatus(consentInfo);
        }
    }

    /**
     * Empty scripts are dropped; others are logged and run on the main thread as a javascript:
     * URL, which does nothing while webView is null.
     */
    public static void injectJavaScript(ConsentForm consentForm, String str) {
        if (!TextUtils.isEmpty(str)) {
            Log.d("Consent Manager [Form]", "injectJavaScript - " + str);
            runOnMainThread(new JsInjectRunnable(consentForm, str));
        }
    }

    /**
     * Opens a link in an outside app through an ACTION_VIEW intent. An empty URL, or no activity
     * able to handle it, is reported to the listener instead of being thrown.
     */
    public static void openBrowser(ConsentForm consentForm, String str) {
        if (TextUtils.isEmpty(str)) {
            if (consentForm.listener != null) {
                ((ConsentFormListener) consentForm.listener).showConsentError(new ConsentBrowserError("No valid URL for browser navigation."));
            }
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            consentForm.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (consentForm.listener != null) {
                ((ConsentFormListener) consentForm.listener).showConsentError(new ConsentBrowserError("No Activity found to handle browser intent.", e));
            }
        }
    }

    /**
     * Sends page console output to logcat with its source line; returning true marks each message
     * as handled.
     */
    final class ConsentChromeClient extends WebChromeClient {
        public ConsentChromeClient() {
        }

        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d("Consent Manager [Form]", "WebView Log - " + consoleMessage.message() + " -- From line "
                    + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
            return true;
        }
    }

    /**
     * Exposed to page JavaScript as the object named ConsentManager. The WebView calls its methods
     * off the main thread, so each one only posts a runnable to the main thread.
     */
    final class JsBridge {
        // the form this bridge belongs to, read by JsSendRunnable
        public final ConsentForm form = ConsentForm.this;

        public JsBridge() {
        }

        @JavascriptInterface
        public final void closeWebView() {
            // Only leads to a log entry; the form closes through send or the close button.
            ConsentForm.runOnMainThread(new JsCloseRunnable(this));
        }

        @JavascriptInterface
        public final void send(String str) {
            // str is the consent result JSON; it ends in closeForm with closedByUser false.
            ConsentForm.runOnMainThread(new JsSendRunnable(this, str));
        }
    }

    /**
     * Keeps navigation inside the form URL, sends other links to outside apps, injects the form
     * data once the page loads, and fails the load on main-frame errors.
     */
    final class ConsentWebViewClient extends WebViewClient {
        public ConsentWebViewClient() {
        }

        @Override
        public final void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            // Reacts only to pages under the form URL, so other page loads inside the WebView do
            // not inject again, and not once the form has failed or closed.
            if (isFormUrl(str) && ConsentForm.this.state != 1) {
                ConsentForm consentForm = ConsentForm.this;
                ConsentManager instance = ConsentManager.getInstance(consentForm.context);
                ConsentInfo consentInfo = instance.consentInfo;
                // Stays an empty object if toJson throws, so the page then receives {}.
                JSONObject jSONObject = new JSONObject();
                try {
                    // Info without vendors or iab is replaced by DEFAULT, whose status and zone
                    // are UNKNOWN and whose acceptedVendors list is empty.
                    if (!ConsentInfo.isValid(consentInfo)) {
                        consentInfo = ConsentInfo.DEFAULT;
                    }
                    jSONObject = consentInfo.toJson();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jSONArray = new JSONArray();
                // A vendor that fails to serialize is logged and left out of the array rather than
                // stopping the injection.
                for (Vendor vendor : instance.vendorMap.values()) {
                    try {
                        jSONArray.put(vendor.toJson());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // app icon rendered to a PNG for the form's data URL
                Drawable drawable = consentForm.context.getPackageManager().getApplicationIcon(consentForm.context.getApplicationInfo());
                // The bitmap takes the icon's intrinsic size, and the drawable is drawn to fill
                // it.
                Bitmap icon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(icon);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                icon.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                // Builds showConsentDialog(info, appName, iconDataUrl, vendors). The info JSON
                // sits in a double-quoted JS string, so every quote gets a backslash: {"a":1}
                // becomes {\"a\":1}. The vendor array goes in unquoted, as a JS array literal.
                String script = String.format("showConsentDialog(\"%s\", \"%s\", \"%s\", %s)", jSONObject.toString().replaceAll("\"", "\\\\\""), consentForm.context.getApplicationInfo().loadLabel(consentForm.context.getPackageManager()).toString(), "data:image/png;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP), jSONArray.toString());
                injectJavaScript(consentForm, script);
                // WebView callbacks arrive on the main thread, so injectJavaScript above ran
                // inline and the script was sent before the form is marked ready.
                consentForm.state = 3;
                if (consentForm.listener != null) {
                    // Shows the form right after injection, using the form SplashActivity returns
                    // for the listener's activity.
                    SplashActivity.getConsentForm(((ConsentFormListener) consentForm.listener).activity).show();
                }
            }
        }

        @Override
        public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // On newer API levels this is also called for failed sub-resources; only the page
            // itself failing fails the load.
            if (webResourceRequest.isForMainFrame()) {
                // fail resets state to 1 and reports the error's text, so a later onPageFinished
                // for this load injects nothing.
                ConsentForm.this.fail(webResourceError.toString(), null);
            }
        }

        /**
         * Returning false lets the WebView load form URLs itself; any other link opens outside and
         * the WebView stays on the form.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
            if (isFormUrl(str)) {
                return false;
            }
            ConsentForm.openBrowser(ConsentForm.this, str);
            return true;
        }

        /**
         * Same rule for the request-based callback that newer Android versions call instead of the
         * String one.
         */
        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String uri = webResourceRequest.getUrl().toString();
            if (isFormUrl(uri)) {
                return false;
            }
            ConsentForm.openBrowser(ConsentForm.this, uri);
            return true;
        }

        /**
         * Plain prefix match on the strings, so the form address with a query string or a deeper
         * path still counts as the form. An empty or null value on either side gives false, so
         * before url is set every link counts as outside.
         */
        public final boolean isFormUrl(String str) {
            return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(ConsentForm.this.url) && str.startsWith(ConsentForm.this.url);
        }
    }
}
