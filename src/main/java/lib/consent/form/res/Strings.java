package lib.consent.form.res;

import com.styduhelper.app.R;

/**
 * String resources of the consent form.
 */
public final class Strings {
    // the close button's image, a base64 PNG
    public static final int stack_consent_form_close_btn = R.string.stack_consent_form_close_btn;
}
