// Stand-in for ir.hamsaa.persiandatepicker (not served by the registry): writes Latin digits as Persian digits.
package ir.hamsaa.persiandatepicker.util;

public class PersianHelper {
    public static String toPersianNumber(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) out.append(c >= '0' && c <= '9' ? (char) ('۰' + c - '0') : c);
        return out.toString();
    }
}
