/*
 * Singleton dependency-injection class factory that ignores its DiConstructor argument. It creates
 * a new UriUtils on every get call, so each request gets its own.
 */
package app.vast.tracking.factories;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.utils.UriUtils;

public final class UriUtilsFactory implements ClassFactory<UriUtils> {

    public static final UriUtilsFactory instance = new UriUtilsFactory();

    private UriUtilsFactory() {
    }

    @Override
    public UriUtils get(DiConstructor diConstructor) {
        return new UriUtils();
    }
}
