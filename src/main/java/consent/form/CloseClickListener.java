/*
 * Handles the form's close button: it first asks the page to close its dialog, then closes the
 * form as closed by the user.
 */
package consent.form;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final ConsentForm form;

    public CloseClickListener(ConsentForm consentForm) {
        this.form = consentForm;
    }

    @Override
    public final void onClick(View view) {
        ConsentForm.injectJavaScript(this.form, "closeConsentDialog()");
        // With closedByUser true, no result is parsed and the listener receives the stored consent
        // info.
        ConsentForm.closeForm(this.form, null, true);
    }
}
