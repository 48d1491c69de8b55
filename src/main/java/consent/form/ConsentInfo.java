/*
 * Holds consent data as a key-value DataMap plus two parsed fields, vendors and iab, which
 * fromJson fills from the form's JSON answer. isValid requires both fields, so only an answer that
 * had an acceptedVendors array and an iab object counts as complete. getStatus turns the status
 * string into an enum, and PrefsStorage writes the iab values into the default shared preferences.
 * The nested builders create the concrete subclass and store each put value in values.
 */
package consent.form;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.consent.form.data.DataMap;

public final class ConsentInfo extends DataMap {

    /**
     * Holds UNKNOWN status and zone and an empty acceptedVendors array in values; nothing here
     * sets its vendors or iab, so isValid(DEFAULT) is false.
     */
    public final static ConsentInfo DEFAULT = (ConsentInfo) new ConsentInfoBuilder().put("status",
            PersonalizationLevel.UNKNOWN.name()).put("zone", ConsentZone.UNKNOWN.name()).put("acceptedVendors",
            new JSONArray()).build();
    /**
     * Filled on first use by getStatus.
     */
    public PersonalizationLevel statusCache;
    /**
     * Parsed from acceptedVendors; an empty array still gives a non-null, empty list.
     */
    public List<Vendor> vendors;
    /**
     * Built from the iab object; stays null unless the JSON had one.
     */
    public PrefsStorage iab;

    public enum ConsentFlag {
        UNKNOWN,
        TRUE,
        FALSE
    }

    public enum ConsentZone {
        UNKNOWN,
        NONE,
        GDPR,
        CCPA
    }

    public enum PersonalizationLevel {
        UNKNOWN,
        NON_PERSONALIZED,
        PARTLY_PERSONALIZED,
        PERSONALIZED
    }

    /**
     * Accepts null and looks only at the two parsed fields, so an info with status and zone in
     * values but no vendors or iab is still invalid.
     */
    public static boolean isValid(ConsentInfo consentInfo) {
        return consentInfo != null && consentInfo.iab != null && consentInfo.vendors != null;
    }

    /**
     * Copies each known key that is present, and absent keys stay absent rather than getting
     * defaults. Wrong types follow org.json's opt rules: a non-numeric createdAt becomes 0, and an
     * acceptedVendors that is not an array is skipped. json must not be null.
     */
    public static ConsentInfo fromJson(JSONObject json) {
        ConsentInfoBuilder builder = new ConsentInfoBuilder();
        if (json.has("acceptedVendors")) {
            JSONArray acceptedVendors = json.optJSONArray("acceptedVendors");
            if (acceptedVendors != null) {
                builder.put("acceptedVendors", acceptedVendors);
                List<Vendor> vendors = new ArrayList<>();
                // An entry that is not an object throws JSONException and is skipped, so [{...},
                // 5] yields one vendor.
                for (int i = 0; i < acceptedVendors.length(); i++) {
                    try {
                        JSONObject vendorJson = acceptedVendors.getJSONObject(i);
                        // A field missing from an entry reaches the builder as null, not as 0 or
                        // an empty string.
                        Integer vendorId = vendorJson.has("apdId") ? vendorJson.optInt("apdId") : null;
                        String vendorName = vendorJson.has("name") ? vendorJson.optString("name") : null;
                        String vendorPolicyUrl = vendorJson.has("policyUrl") ? vendorJson.optString("policyUrl") : null;
                        String vendorStatus = vendorJson.has("status") ? vendorJson.optString("status") : null;
                        Vendor.VendorBuilder vendorBuilder = new Vendor.VendorBuilder(vendorId, vendorName, vendorStatus, vendorPolicyUrl);
                        JSONArray purposeIds = vendorJson.optJSONArray("purposeIds");
                        if (purposeIds != null) {
                            vendorBuilder.put("purposeIds", purposeIds);
                        }
                        JSONArray featureIds = vendorJson.optJSONArray("featureIds");
                        if (featureIds != null) {
                            vendorBuilder.put("featureIds", featureIds);
                        }
                        JSONArray legIntPurposeIds = vendorJson.optJSONArray("legIntPurposeIds");
                        if (legIntPurposeIds != null) {
                            vendorBuilder.put("legIntPurposeIds", legIntPurposeIds);
                        }
                        vendors.add((Vendor) vendorBuilder.build());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // vendors is a plain field, not a map entry, so it is set on the object being
                // built; ensureMutable is called first, as put does.
                builder.ensureMutable();
                ((ConsentInfo) builder.data).vendors = vendors;
            }
        }
        if (json.has("vendorListVersion")) {
            builder.put("vendorListVersion", json.optInt("vendorListVersion"));
        }
        if (json.has("createdAt")) {
            builder.put("createdAt", json.optLong("createdAt"));
        }
        if (json.has("updatedAt")) {
            builder.put("updatedAt", json.optLong("updatedAt"));
        }
        if (json.has("status")) {
            builder.put("status", json.optString("status"));
        }
        if (json.has("zone")) {
            builder.put("zone", json.optString("zone"));
        }
        if (json.has("iab")) {
            JSONObject jsonObject = json.optJSONObject("iab");
            if (jsonObject != null) {
                builder.put("iab", jsonObject);
                PrefsStorage.PrefsBuilder prefsBuilder = new PrefsStorage.PrefsBuilder();
                // Every iab entry is copied with its JSON type, which later decides how
                // saveToPrefs stores it.
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (jsonObject.has(key)) {
                        prefsBuilder.put(key, jsonObject.opt(key));
                    }
                }
                PrefsStorage iabData = (PrefsStorage) prefsBuilder.build();
                builder.ensureMutable();
                ((ConsentInfo) builder.data).iab = iabData;
            }
        }
        // sdk is kept only when it is a JSON object; any other type is dropped.
        JSONObject sdk = json.optJSONObject("sdk");
        if (sdk != null) {
            builder.put("sdk", sdk);
        }
        if (json.has("payload")) {
            builder.put("payload", json.optString("payload"));
        }
        return (ConsentInfo) builder.build();
    }

    /**
     * Parses on the first call and then reuses the result. A missing status, a non-string value or
     * a name with no enum match gives UNKNOWN; valueOf is case sensitive, so "PERSONALIZED" maps
     * to PERSONALIZED and "personalized" to UNKNOWN.
     */
    public final PersonalizationLevel getStatus() {
        if (statusCache == null) {
            Object statusObject = values.get("status");
            try {
                statusCache = (statusObject != null) ? PersonalizationLevel.valueOf((String) statusObject) : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (statusCache == null) {
                statusCache = PersonalizationLevel.UNKNOWN;
            }
        }
        return statusCache;
    }

    /**
     * put writes straight into values, replacing any earlier value under the same key.
     */
    final static class ConsentInfoBuilder extends DataMapBuilder {

        @Override
        public final ConsentInfoBuilder put(String key, Object value) {
            ensureMutable();
            data.values.put(key, value);
            return this;
        }

        @Override
        public final DataMap createData() {
            return new ConsentInfo();
        }
    }

    /**
     * Holds the iab key-value pairs and writes them into the app's default SharedPreferences under
     * the same keys, so they share that space with the app's own keys.
     */
    static final class PrefsStorage extends DataMap {

        public PrefsStorage() {
        }

        /**
         * Each value is stored by its runtime type. A Double is narrowed to float and loses
         * precision, and values of other types, such as nested objects or arrays, are skipped.
         * apply writes asynchronously and reports no errors.
         */
        public final void saveToPrefs(Context context) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            for (String key : this.values.keySet()) {
                Object o = this.values.get(key);
                try {
                    if (o instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) o);
                    } else if (o instanceof Float || o instanceof Double) {
                        editor.putFloat(key, o instanceof Double ? ((Double) o).floatValue() : (Float) o);
                    } else if (o instanceof Integer) {
                        editor.putInt(key, (Integer) o);
                    } else if (o instanceof Long) {
                        editor.putLong(key, (Long) o);
                    } else if (o instanceof String) {
                        editor.putString(key, (String) o);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            editor.apply();
        }

        static final class PrefsBuilder extends DataMapBuilder {

            @Override
            public final PrefsBuilder put(String key, Object value) {
                ensureMutable();
                data.values.put(key, value);
                return this;
            }

            @Override
            public final DataMap createData() {
                return new PrefsStorage();
            }
        }
    }
}
