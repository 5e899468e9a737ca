/*
 * String helpers: a hand-rolled string hash and a null-or-empty test used across the app.
 */
package app.text;

import java.util.regex.Pattern;

public abstract class StringUtils2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Pattern.compile("([\t\r\n])+");
    }

    /**
     * Uses the same base-31 polynomial as String.hashCode, with int overflow wrapping. For example
     * "ab" gives 97*31+98 = 3105, and "" gives 0.
     */
    public static int stringHash(String text) {
        int length = text.length();
        int hash = 0;
        if (length > 0) {
            char[] chars = text.toCharArray();
            int value = 0;
            for (int i = 0; i < chars.length; i++) {
                value = value * 31 + chars[i];
            }

            hash = value;
        }

        return hash;
    }

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() <= 0;
    }
}
