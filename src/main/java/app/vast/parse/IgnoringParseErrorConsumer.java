/*
 * Shared singleton consumer whose accept does nothing, so any ParseError handed to it is dropped.
 */
package app.vast.parse;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseError;

public final class IgnoringParseErrorConsumer implements Consumer<ParseError> {

    public static final IgnoringParseErrorConsumer instance = new IgnoringParseErrorConsumer();

    private IgnoringParseErrorConsumer() {
    }

    @Override
    public void accept(ParseError parseError) {
    }
}
