/*
 * Singleton dependency-injection class factory that ignores its DiConstructor argument. It returns
 * a newly built IconErrorCodeStrategy on each get call, with no caching or sharing.
 */
package app.vast.player;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.widget.icon.IconErrorCodeStrategy;

public final class IconErrorCodeStrategyFactory implements ClassFactory<IconErrorCodeStrategy> {

    public static final IconErrorCodeStrategyFactory instance = new IconErrorCodeStrategyFactory();

    private IconErrorCodeStrategyFactory() {
    }

    @Override
    public IconErrorCodeStrategy get(DiConstructor diConstructor) {
        return new IconErrorCodeStrategy();
    }
}
