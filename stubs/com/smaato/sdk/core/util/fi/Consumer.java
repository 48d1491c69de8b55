// Stand-in for the Smaato ad SDK (not served by any registry): only the members this app calls.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T t);
}
