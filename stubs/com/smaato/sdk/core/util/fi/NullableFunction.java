// Stand-in for the Smaato ad SDK (not served by any registry): only the members this app calls.
package com.smaato.sdk.core.util.fi;

public interface NullableFunction<T, R> {
    R apply(T t);
}
