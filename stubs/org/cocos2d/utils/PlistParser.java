/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.utils;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.nodes.CCDirector;
import org.xmlpull.v1.XmlPullParser;

/** Reads an XML property list from assets/ into maps, lists, strings, numbers and booleans. */
public class PlistParser {
	public static Object parse(String assetName) {
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(assetName)) {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, null);
			while (p.next() != XmlPullParser.START_TAG || p.getName().equals("plist"))
				;
			return value(p);
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read " + assetName, e);
		}
	}

	/** Reads the element the parser stands on, up to its end tag. */
	private static Object value(XmlPullParser p) throws Exception {
		String tag = p.getName();
		if (tag.equals("dict")) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			while (p.nextTag() == XmlPullParser.START_TAG) {
				String key = p.nextText();
				p.nextTag();
				map.put(key, value(p));
			}
			return map;
		}
		if (tag.equals("array")) {
			List<Object> list = new ArrayList<Object>();
			while (p.nextTag() == XmlPullParser.START_TAG)
				list.add(value(p));
			return list;
		}
		if (tag.equals("true") || tag.equals("false")) {
			p.nextTag();
			return tag.equals("true");
		}
		String text = p.nextText().trim();
		if (tag.equals("real") || tag.equals("integer"))
			return Double.valueOf(text);
		return text;
	}
}
