// Stand-in for the Appodeal X Tapjoy adapter ad SDK (not served by any registry): only the members this app calls.
package com.appodealx.tapjoy;

public class Tapjoy {
    // the Tapjoy user token
    public String a;
}
