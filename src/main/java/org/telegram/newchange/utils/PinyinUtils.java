package org.telegram.newchange.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Orders names by pinyin: a Chinese character counts as its first reading without the tone, any
 * other character as itself, all lower case.
 */
public class PinyinUtils {

    private static String toPinyin(String name) {
        StringBuilder sb = new StringBuilder();
        if (name != null) {
            for (char c : name.toCharArray()) {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
                if (readings != null && readings.length > 0) {
                    // A reading ends in its tone digit, e.g. "zhang1".
                    sb.append(readings[0], 0, readings[0].length() - 1);
                } else {
                    sb.append(Character.toLowerCase(c));
                }
            }
        }
        return sb.toString();
    }

    public static int compareTo(String a, String b) {
        return toPinyin(a).compareTo(toPinyin(b));
    }

    /**
     * The upper-case first letter of the name's pinyin, or "#" when it does not start with a letter.
     */
    public static String getFirstCase(String name) {
        String pinyin = toPinyin(name);
        char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
