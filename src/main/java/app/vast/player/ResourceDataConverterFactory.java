/*
 * Singleton dependency-injection class factory that ignores the DiConstructor argument. It creates
 * a fresh VastScenarioResourceDataConverter on every get call, so no converter instance is shared
 * between requests.
 */
package app.vast.player;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.utils.VastScenarioResourceDataConverter;

public final class ResourceDataConverterFactory implements ClassFactory<VastScenarioResourceDataConverter> {

    public static final ResourceDataConverterFactory instance = new ResourceDataConverterFactory();

    private ResourceDataConverterFactory() {
    }

    @Override
    public VastScenarioResourceDataConverter get(DiConstructor diConstructor) {
        return new VastScenarioResourceDataConverter();
    }
}
