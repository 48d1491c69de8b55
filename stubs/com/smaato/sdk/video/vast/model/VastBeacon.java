// Stand-in for the Smaato ad SDK (not served by any registry): only the members this app calls.
package com.smaato.sdk.video.vast.model;

public class VastBeacon {
    public final String uri;

    public VastBeacon(String uri) {
        this.uri = uri;
    }
}
