package app.vast.ads;

import com.smaato.sdk.core.util.fi.NullableFunction;

public final class ReplaceAdFunction implements NullableFunction<com.smaato.sdk.video.vast.model.Ad, com.smaato.sdk.video.vast.model.Ad> {

    private final com.smaato.sdk.video.vast.model.Ad oldAd;
    private final com.smaato.sdk.video.vast.model.Ad newAd;

    public ReplaceAdFunction(com.smaato.sdk.video.vast.model.Ad oldAd, com.smaato.sdk.video.vast.model.Ad newAd) {
        this.oldAd = oldAd;
        this.newAd = newAd;
    }

    @Override
    public com.smaato.sdk.video.vast.model.Ad apply(com.smaato.sdk.video.vast.model.Ad ad) {
        // Compares by reference, not equals(), so only the exact oldAd instance is swapped for
        // newAd; anything else passes through.
        return ad == oldAd ? newAd : ad;
    }
}
