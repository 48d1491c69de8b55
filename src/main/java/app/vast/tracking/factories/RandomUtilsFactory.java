/*
 * Singleton dependency-injection class factory that ignores the DiConstructor argument. It returns
 * a new RandomUtils each time get is called, so no instance is shared or cached.
 */
package app.vast.tracking.factories;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.utils.RandomUtils;

public final class RandomUtilsFactory implements ClassFactory<RandomUtils> {

    public static final RandomUtilsFactory instance = new RandomUtilsFactory();

    private RandomUtilsFactory() {
    }

    @Override
    public RandomUtils get(DiConstructor diConstructor) {
        return new RandomUtils();
    }
}
