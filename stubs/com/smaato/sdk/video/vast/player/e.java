// Stand-in for the Smaato ad SDK (not served by any registry): only the members this app calls.
package com.smaato.sdk.video.vast.player;

public class e {
    public interface a_2 {
        void a(int errorCode);

        void a(float x, float y);

        void a(long duration, long elapsed);
    }
}
