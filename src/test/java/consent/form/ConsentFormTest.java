/*
 * Robolectric tests of the consent form flow from the splash screen. Each test plants a
 * ConsentInfo and a form address in the ConsentManager singleton, then starts SplashActivity so
 * its form loads that address. The test then acts as the page: it finishes the load, sends a
 * result through the JavaScript bridge, clicks close or reports errors. The checks cover the
 * script that opens the dialog, the saved IAB preferences and stored info, and the hand-over to
 * MainActivity with the personalized extra. They also cover link handling and the validity rules
 * of ConsentInfo.
 */
package consent.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.explorestack.consent.activity.ConsentFormActivity;
import com.styduhelper.app.MainActivity;
import com.styduhelper.app.SplashActivity;

import java.lang.reflect.Proxy;

import lib.consent.form.view.CloseButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsentFormTest {
    /**
     * Every test uses this as the form address. Links under it stay in the web view, while all
     * others go to a browser.
     */
    private static final String URL = "http://localhost:8080/consent/";

    /**
     * Builds a page result: the given status, zone GDPR, an iab fragment spliced in as given, and
     * one accepted vendor. The fragment must end with a comma or be empty, because it sits
     * directly before acceptedVendors. An empty fragment gives a result without iab.
     */
    private static String result(String status, String iab) {
        return "{\"status\":\"" + status + "\",\"zone\":\"GDPR\"," + iab + "\"acceptedVendors\":[{\"apdId\":7,"
                + "\"name\":\"Ads Inc\",\"status\":\"accepted\",\"policyUrl\":\"http://localhost/policy\"}]}";
    }

    private static String result(String status) {
        // The default iab block holds one string value and one boolean value, which are read back
        // with their types after a save.
        return result(status, "\"iab\":{\"IABConsent_SubjectToGDPR\":\"1\",\"IABConsent_CMPPresent\":true},");
    }

    /** The consent server's part: a stored answer and the form's address; then the app starts. */
    private static SplashActivity startWithStoredInfo(String status, String formUrl) throws Exception {
        ConsentManager manager = ConsentManager.getInstance(RuntimeEnvironment.getApplication());
        // Set on the singleton directly rather than through saveConsentInfo, so nothing is written
        // to preferences at this point.
        manager.consentInfo = ConsentInfo.fromJson(new JSONObject(result(status)));
        manager.formUrl = formUrl;
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The page's part: it finishes loading, and the form activity it opens starts. */
    private static ConsentFormActivity finishLoading(SplashActivity splash) {
        ConsentForm form = SplashActivity.getConsentForm(splash);
        // Calling the client's onPageFinished acts as the page finishing its load. The form then
        // starts its activity, which is built here from the splash's next started intent.
        shadowOf(form.webView).getWebViewClient().onPageFinished(form.webView, URL);
        return Robolectric.buildActivity(ConsentFormActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static void assertMovedOnToMain(SplashActivity splash, boolean personalized) {
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A missing extra reads as false, so a false expectation also holds when no extra was put.
        assertEquals(personalized, main.getBooleanExtra("personalized", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadedPageGetsTheDialogAndOpensInTheFormActivity() throws Exception {
        // The vendor is added before the start so that it appears in the dialog script.
        ConsentManager.getInstance(RuntimeEnvironment.getApplication()).vendorMap.put("7",
                (Vendor) new Vendor.VendorBuilder(7, "Ads Inc", "accepted", "http://localhost/policy").build());
        SplashActivity splash = startWithStoredInfo("PERSONALIZED", URL);
        ConsentForm form = SplashActivity.getConsentForm(splash);
        assertEquals(URL, shadowOf(form.webView).getLastLoadedUrl());

        ConsentFormActivity activity = finishLoading(splash);
        // After the load finishes, the last loaded URL is the javascript: call that opens the
        // dialog. It carries the stored info as an escaped JSON string, the app name, an image as
        // a PNG data URI and the vendors as a JSON array.
        String script = shadowOf(form.webView).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript: showConsentDialog(\"{"));
        assertTrue(script, script.contains("\\\"status\\\":\\\"PERSONALIZED\\\""));
        assertTrue(script, script.contains("\", \"Study Helper\", \"data:image/png;base64,iVBOR"));
        assertTrue(script, script.contains("\"name\":\"Ads Inc\"") && script.endsWith("}])"));
        // The test expects state 3 here, the same value seen after a sub-resource error. A close
        // or a failed page leaves state 1.
        assertEquals(3, form.state);
        assertSame(activity, form.activity);
        // The form activity's content is a layout whose first child is the form's web view and
        // whose second child is the close button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(form.webView, layout.getChildAt(0));
        assertNotNull(((CloseButton) layout.getChildAt(1)).getDrawable());
    }

    @Test
    public void pageResultIsSavedAndTheAppMovesOn() throws Exception {
        SplashActivity splash = startWithStoredInfo("NON_PERSONALIZED", URL);
        ConsentForm form = SplashActivity.getConsentForm(splash);
        ConsentFormActivity activity = finishLoading(splash);
        // The page replies through the interface registered under the name ConsentManager. Calling
        // send directly acts as the page.
        ConsentForm.JsBridge bridge = (ConsentForm.JsBridge) shadowOf(form.webView).getJavascriptInterface("ConsentManager");
        bridge.send(result("PERSONALIZED"));

        assertTrue(activity.isFinishing());
        // The personalized extra follows the PERSONALIZED result just sent, not the
        // NON_PERSONALIZED info stored before.
        assertMovedOnToMain(splash, true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        assertEquals("1", prefs.getString("IABConsent_SubjectToGDPR", null));
        assertTrue(prefs.getBoolean("IABConsent_CMPPresent", false));
        assertEquals(ConsentInfo.ConsentFlag.FALSE, ConsentManager.getInstance(splash).consentFlag);
        // A new manager re-reads the private preferences. It shows that the result was stored as
        // JSON and restores as valid with status PERSONALIZED.
        ConsentInfo stored = new ConsentManager(RuntimeEnvironment.getApplication()).consentInfo;
        assertTrue(ConsentInfo.isValid(stored));
        assertEquals(ConsentInfo.PersonalizationLevel.PERSONALIZED, stored.getStatus());
    }

    @Test
    public void resultWithoutIabIsReportedAndTheAppStillMovesOn() throws Exception {
        SplashActivity splash = startWithStoredInfo("NON_PERSONALIZED", URL);
        ConsentForm form = SplashActivity.getConsentForm(splash);
        finishLoading(splash);
        ConsentForm.JsBridge bridge = (ConsentForm.JsBridge) shadowOf(form.webView).getJavascriptInterface("ConsentManager");
        // An empty fragment gives a result with no iab, which fails validation.
        bridge.send(result("PERSONALIZED", ""));

        assertEquals("Consent form error: Consent Manager consent result is not valid", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The invalid result is not saved; the manager keeps the NON_PERSONALIZED info it had.
        assertEquals(ConsentInfo.PersonalizationLevel.NON_PERSONALIZED,
                ConsentManager.getInstance(splash).consentInfo.getStatus());
    }

    @Test
    public void closeButtonClosesTheFormWithTheStoredInfo() throws Exception {
        SplashActivity splash = startWithStoredInfo("PARTLY_PERSONALIZED", URL);
        ConsentForm form = SplashActivity.getConsentForm(splash);
        ConsentFormActivity activity = finishLoading(splash);
        ((ViewGroup) form.webView.getParent()).getChildAt(1).performClick();

        // Clicking the close button, the second child of the web view's parent, finishes the form
        // activity. The app moves on with personalized false.
        assertTrue(activity.isFinishing());
        assertEquals(1, form.state);
        assertMovedOnToMain(splash, false);
    }

    @Test
    public void linksOutsideTheFormOpenInABrowser() throws Exception {
        SplashActivity splash = startWithStoredInfo("PERSONALIZED", URL);
        ConsentForm form = SplashActivity.getConsentForm(splash);
        WebViewClient client = shadowOf(form.webView).getWebViewClient();

        // A URL under the form address stays in the web view, so the method returns false. Any
        // other URL goes to a browser through ACTION_VIEW, and the method returns true.
        assertFalse(client.shouldOverrideUrlLoading(form.webView, URL + "vendors"));
        assertTrue(client.shouldOverrideUrlLoading(form.webView, "http://localhost/policy"));
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost/policy", browser.getDataString());

        // An empty URL is also consumed, but it shows an error toast instead of starting anything.
        assertTrue(client.shouldOverrideUrlLoading(form.webView, ""));
        assertEquals("Consent form error: Consent Manager No valid URL for browser navigation.",
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends a connection error for the form address to the client. mainFrame decides whether the
     * request counts as the main page.
     */
    private static void receiveError(ConsentForm form, boolean mainFrame) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(ConsentFormTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(URL) : mainFrame);
        // WebResourceError is abstract, so an anonymous subclass supplies the code and the
        // description.
        shadowOf(form.webView).getWebViewClient().onReceivedError(form.webView, request, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
    }

    @Test
    public void onlyTheFormPageFailingFailsTheForm() throws Exception {
        SplashActivity splash = startWithStoredInfo("PERSONALIZED", URL);
        ConsentForm form = SplashActivity.getConsentForm(splash);
        // A failing sub-resource is ignored: no toast appears, and the form still finishes loading
        // and opens.
        receiveError(form, false);
        assertNull(ShadowToast.getLatestToast());
        assertNotNull(finishLoading(splash));
        assertEquals(3, form.state);

        splash = startWithStoredInfo("PERSONALIZED", URL);
        form = SplashActivity.getConsentForm(splash);
        // A failing main page shows a toast and moves straight on to MainActivity without
        // personalization.
        receiveError(form, true);
        assertNotNull(ShadowToast.getLatestToast());
        assertMovedOnToMain(splash, false);
        // A finish that arrives after the failure does not open the form: the state stays at 1 and
        // no activity starts.
        shadowOf(form.webView).getWebViewClient().onPageFinished(form.webView, URL);
        assertEquals(1, form.state);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loadAndShowErrorsAreReported() throws Exception {
        SplashActivity splash = startWithStoredInfo("PERSONALIZED", URL);
        ConsentForm form = SplashActivity.getConsentForm(splash);
        // The splash has already started a load, so a second load is refused with an error.
        form.load();
        assertEquals("Consent form error: Consent Manager cannot simultaneously load multiple consent forms.",
                ShadowToast.getTextOfLatestToast());
        // show() before the page has finished loading is refused.
        form.show();
        assertEquals("Consent form error: Consent Manager consent form is not ready to be displayed.",
                ShadowToast.getTextOfLatestToast());

        // A form address that is not a URL fails the load at once, and the test expects state 1.
        splash = startWithStoredInfo("PERSONALIZED", "not a url");
        assertEquals("Consent form error: Consent Manager consent form URL is not valid and is not ready to be displayed.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, SplashActivity.getConsentForm(splash).state);
    }

    @Test
    public void consentInfoNeedsIabAndVendorsAndReadsItsStatusStrictly() throws Exception {
        assertFalse(ConsentInfo.isValid(ConsentInfo.DEFAULT));
        // Valid info needs both an iab object and an acceptedVendors array. The default, and each
        // part on its own, all fail.
        assertFalse(ConsentInfo.isValid(ConsentInfo.fromJson(new JSONObject("{\"iab\":{}}"))));
        assertFalse(ConsentInfo.isValid(ConsentInfo.fromJson(new JSONObject("{\"acceptedVendors\":[]}"))));
        // An empty vendor object is accepted and gives a vendor with no apdId. A lowercase status
        // reads as UNKNOWN, the same result as a missing status.
        ConsentInfo info = ConsentInfo.fromJson(new JSONObject("{\"acceptedVendors\":[{}],\"iab\":{},\"status\":\"personalized\"}"));
        assertTrue(ConsentInfo.isValid(info));
        assertNull(info.vendors.get(0).values.get("apdId"));
        assertEquals(ConsentInfo.PersonalizationLevel.UNKNOWN, info.getStatus());
        assertEquals(ConsentInfo.PersonalizationLevel.UNKNOWN, ConsentInfo.DEFAULT.getStatus());
    }

    @Test
    public void iabValuesAreSavedWithTheirTypes() throws Exception {
        // One key for each JSON value type: boolean, fractional number, small integer, an integer
        // too large for int, string and nested object.
        ConsentInfo info = ConsentInfo.fromJson(new JSONObject(
                "{\"iab\":{\"b\":true,\"d\":0.5,\"i\":3,\"l\":12345678901,\"s\":\"x\",\"o\":{}}}"));
        info.iab.saveToPrefs(RuntimeEnvironment.getApplication());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getBoolean("b", false));
        // 0.5 comes back as a float. 12345678901 exceeds the int maximum of 2147483647 and comes
        // back as a long. The nested object is not saved at all.
        assertEquals(0.5f, prefs.getFloat("d", 0), 0);
        assertEquals(3, prefs.getInt("i", 0));
        assertEquals(12345678901L, prefs.getLong("l", 0));
        assertEquals("x", prefs.getString("s", null));
        assertFalse(prefs.contains("o"));
    }
}
