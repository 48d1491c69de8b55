// Stand-in for the Smaato ad SDK (not served by any registry): only the members this app calls.
package com.smaato.sdk.core.di;

public interface ClassFactory<T> {
    T get(DiConstructor diConstructor);
}
