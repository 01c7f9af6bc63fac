/*
 * Rewrites line breaks in a string in one of two fixed ways: escapeString turns each break into an
 * HTML <br /> tag and drops tabs, while escapeControlCharacter turns breaks and tabs into
 * backslash escape text. Both walk an ordered, unmodifiable replacement table built once at class
 * load and apply its entries one after another in insertion order.
 */
package jp.co.milazo.android.blog.utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class JavaScriptUtil {

    /** TAG */
    private static final String TAG = JavaScriptUtil.class.getName();

    /** ESCAPE_STR_MAP */
    private static final Map<String, String> ESCAPE_STR_MAP = makeEscapeStrMap();

    /** ESCAPE_CONTROL_CHARACTER_MAP */
    private static final Map<String, String> ESCAPE_CONTROL_CHARACTER_MAP = makeEscapeControlCharacterMap();

    /**
     * 
     * 隠蔽コンストラクタ．
     */
    private JavaScriptUtil() {
        /*
         * NOP
         */
    }

    /**
     * 改行を<br />、タブを除去<br />
     * 
     * @param str
     *            改行を置換したい文字列
     * @return 置換後の文字列(空なら"")
     */
    public static String escapeString(final String str) {
        // Input that StringUtil.isEmpty reports as empty yields "" at once instead of going
        // through the replacement loop.
        if (StringUtil.isEmpty(str)) {
            return "";
        }

        String convertedStr = str;

        // Order matters: with "\r\n" first, "a\r\nb" becomes "a<br />b"; if "\n" ran first it
        // would leave "a\r<br />b" and then "a<br /><br />b".
        for (Map.Entry<String, String> entry : ESCAPE_STR_MAP.entrySet()) {
            convertedStr = convertedStr.replace(entry.getKey(), entry.getValue());
        }

        return convertedStr;
    }

    /**
     * 改行・タブをエスケープシーケンス文字列に置換<br />
     * 
     * @param str
     *            制御文字を置換したい文字列
     * @return 置換後の文字列(空なら"")
     */
    public static String escapeControlCharacter(final String str) {
        if (StringUtil.isEmpty(str)) {
            return "";
        }

        String convertedStr = str;
        for (Map.Entry<String, String> entry : ESCAPE_CONTROL_CHARACTER_MAP.entrySet()) {
            convertedStr = convertedStr.replace(entry.getKey(), entry.getValue());
        }

        return convertedStr;
    }

    /**
     * @return the ESCAPE_STR_MAP
     */
    private static Map<String, String> makeEscapeStrMap() {
        // LinkedHashMap keeps insertion order, which both replacement loops rely on to handle
        // "\r\n" before its single-character parts.
        Map<String, String> map = new LinkedHashMap<String, String>();

        map.put("\r\n", "<br />");
        map.put("\n", "<br />");
        map.put("\r", "<br />");
        map.put("\t", "");

        return Collections.unmodifiableMap(map);
    }

    /**
     * @return the ESCAPE_CONTROL_CHARACTER_MAP
     */
    private static Map<String, String> makeEscapeControlCharacterMap() {
        Map<String, String> map = new LinkedHashMap<String, String>();

        // Values are two-character pairs such as backslash then n, holding no control characters,
        // so entries applied later cannot match them again.
        map.put("\r\n", "\\r\\n");
        map.put("\n", "\\n");
        map.put("\r", "\\r");
        map.put("\t", "\\t");

        return Collections.unmodifiableMap(map);
    }
}
