/* Stand-in for a plist reader that is not served. */
package io.keiji.plistparser;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PListParser {

    public static Object parse(InputStream in) throws PListException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "plist");
            parser.nextTag();
            return readValue(parser);
        } catch (XmlPullParserException | IOException e) {
            throw new PListException(e);
        }
    }

    private static Object readValue(XmlPullParser parser) throws XmlPullParserException, IOException {
        String tag = parser.getName();
        if ("dict".equals(tag)) {
            PListDict dict = new PListDict();
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                parser.require(XmlPullParser.START_TAG, null, "key");
                String key = parser.nextText();
                parser.nextTag();
                dict.put(key, readValue(parser));
            }
            return dict;
        }
        // Only dict is read as a structure; arrays and other plist containers are not, so nested
        // elements make nextText throw.
        return parser.nextText();
    }
}
