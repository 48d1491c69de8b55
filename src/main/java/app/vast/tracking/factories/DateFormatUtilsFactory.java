/*
 * Singleton dependency-injection class factory that ignores the DiConstructor argument. It returns
 * a new DateFormatUtils on every get call, so no instance is cached.
 */
package app.vast.tracking.factories;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.utils.DateFormatUtils;

public final class DateFormatUtilsFactory implements ClassFactory<DateFormatUtils> {

    public static final DateFormatUtilsFactory instance = new DateFormatUtilsFactory();

    private DateFormatUtilsFactory() {
    }

    @Override
    public DateFormatUtils get(DiConstructor diConstructor) {
        return new DateFormatUtils();
    }
}
