/*
 * Maps an Ad to itself unless it is the exact oldAd instance, in which case newAd is returned.
 */
package app.vast.ads;

import com.smaato.sdk.core.util.fi.NullableFunction;
import com.smaato.sdk.video.vast.model.Ad;

public final class ReplaceAdFunction implements NullableFunction<Ad, Ad> {

    private final Ad oldAd;
    private final Ad newAd;

    public ReplaceAdFunction(Ad oldAd, Ad newAd) {
        this.oldAd = oldAd;
        this.newAd = newAd;
    }

    @Override
    public Ad apply(Ad ad) {
        // The comparison is by reference, so an equal but distinct Ad passes through. A null input
        // returns newAd only when oldAd is also null.
        return ad == oldAd ? newAd : ad;
    }
}
