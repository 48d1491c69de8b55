/*
 * Consumer that calls onVastElementClicked on each presenter listener with the click-through URI
 * fixed at construction. One click can therefore be delivered to several listeners.
 */
package app.vast.widget.element;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ElementClickNotifier implements Consumer<VastElementPresenter.Listener> {

    private final String clickThroughUri;

    public ElementClickNotifier(String clickThroughUri) {
        this.clickThroughUri = clickThroughUri;
    }

    @Override
    public void accept(VastElementPresenter.Listener listener) {
        listener.onVastElementClicked(this.clickThroughUri);
    }
}
