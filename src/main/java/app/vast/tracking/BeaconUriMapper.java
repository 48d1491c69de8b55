/*
 * Singleton function that maps a VastBeacon to its uri field. A null beacon throws
 * NullPointerException.
 */
package app.vast.tracking;

import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.vast.model.VastBeacon;

public final class BeaconUriMapper implements Function<VastBeacon, String> {

    public static final BeaconUriMapper instance = new BeaconUriMapper();

    private BeaconUriMapper() {
    }

    @Override
    public String apply(VastBeacon vastBeacon) {
        return vastBeacon.uri;
    }
}
