/*
 * Shows a ready form full-screen: it places the WebView and a close button in a layout, hands the
 * layout and a lifecycle listener to ConsentFormActivity through static fields, and starts that
 * activity. It needs state 3, which is set once the page has loaded and the form data was
 * injected; otherwise the listener gets an error.
 */
package consent.form;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.explorestack.consent.activity.ConsentFormActivity;

import app.main.listeners.ConsentFormListener;
import lib.consent.form.errors.ConsentFormError;
import lib.consent.form.res.Strings;
import lib.consent.form.view.CloseButton;

public final class ShowFormRunnable implements Runnable {
    public final ConsentForm form;

    public ShowFormRunnable(ConsentForm consentForm) {
        this.form = consentForm;
    }

    @Override
    public final void run() {
        ConsentForm consentForm = this.form;
        if (consentForm.state != 3) {
            if (consentForm.listener != null) {
                ((ConsentFormListener) consentForm.listener).showConsentError(new ConsentFormError("consent form is not ready to be displayed."));
            }
            return;
        }
        RelativeLayout relativeLayout = new RelativeLayout(consentForm.context);
        relativeLayout.addView(consentForm.webView);
        CloseButton closeButton = new CloseButton(consentForm.context);
        // The close image comes from a Base64 string resource decoded into a bitmap.
        byte[] image = Base64.decode(consentForm.context.getString(Strings.stack_consent_form_close_btn), Base64.DEFAULT);
        closeButton.setImage(BitmapFactory.decodeByteArray(image, 0, image.length));
        closeButton.setOnClickListener(new CloseClickListener(consentForm));
        // 50 dp in pixels, computed as densityDpi / 160 * 50; for example, 480 dpi gives 3 * 50 =
        // 150 px per side.
        int size = Math.round(consentForm.context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT * 50);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(layoutParams);
        relativeLayout.addView(closeButton);
        // The static fields are set before startActivity, so the activity finds them when it is
        // created.
        ConsentFormActivity.layout = relativeLayout;
        ConsentFormActivity.listener = new ConsentFormListenerAdapter(this);
        Intent intent = new Intent(consentForm.context, ConsentFormActivity.class);
        // NEW_TASK lets the activity start from a context that may not be an activity, and
        // EXCLUDE_FROM_RECENTS keeps the form out of the recent apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        consentForm.context.startActivity(intent);
    }
}
