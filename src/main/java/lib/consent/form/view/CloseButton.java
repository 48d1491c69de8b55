/*
 * An ImageView whose setImage sets a bitmap. The form test expects it to hold a drawable once the
 * form opens.
 */
package lib.consent.form.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The consent form's close button.
 */
public class CloseButton extends ImageView {
    public CloseButton(Context context) {
        super(context);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
