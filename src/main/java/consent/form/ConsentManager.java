/*
 * Holds process-wide consent state: a ConsentInfo restored at construction from a private
 * preferences file, the consent page address, vendors keyed by string in insertion order, and a
 * consent flag. getInstance keeps one manager per application context and replaces it when called
 * with a different application. saveConsentInfo updates three places in order: the field, the IAB
 * keys in the default preferences, and the stored JSON.
 */
package consent.form;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app's consent state: the stored ConsentInfo, the consent page's address and the vendors.
 * consentInfo and formUrl are the consent server's answer.
 */
public final class ConsentManager {
    private static ConsentManager instance;

    public final Context context;
    public ConsentInfo consentInfo;
    public String formUrl;
    public final Map<String, Vendor> vendorMap = new LinkedHashMap<>();
    public ConsentInfo.ConsentFlag consentFlag = ConsentInfo.ConsentFlag.UNKNOWN;

    ConsentManager(Context context) {
        this.context = context;
        String stored = prefs().getString("consentInfo", null);
        if (stored != null) {
            try {
                // JSON that cannot be parsed is printed and ignored, leaving consentInfo null.
                consentInfo = ConsentInfo.fromJson(new JSONObject(stored));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One manager per application.
     */
    public static synchronized ConsentManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The contexts are compared by identity. Every replacement manager re-reads the stored
        // info.
        if (instance == null || instance.context != app) {
            instance = new ConsentManager(app);
        }
        return instance;
    }

    /**
     * Keeps the info, writes its IAB values to the default shared preferences and stores it for
     * the next start.
     */
    public final void saveConsentInfo(ConsentInfo info) {
        consentInfo = info;
        info.iab.saveToPrefs(context);
        prefs().edit().putString("consentInfo", info.toJson().toString()).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("consent_manager", Context.MODE_PRIVATE);
    }
}
