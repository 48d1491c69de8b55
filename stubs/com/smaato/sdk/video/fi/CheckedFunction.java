// Stand-in for the Smaato ad SDK (not served by any registry): only the members this app calls.
package com.smaato.sdk.video.fi;

public interface CheckedFunction<T, R> {
    R apply(T t) throws Exception;
}
