/*
 * Singleton checked function that passes the string to RegistryXmlParser.a. If that call does not
 * throw, it returns the same string unchanged.
 */
package app.vast.parse;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

public final class XmlStringValidator implements CheckedFunction<String, Object> {

    public static final XmlStringValidator instance = new XmlStringValidator();

    private XmlStringValidator() {
    }

    @Override
    public Object apply(String s) throws Exception {
        // Any exception thrown here propagates out of apply, so the string is not returned.
        RegistryXmlParser.a(s);
        return s;
    }
}
