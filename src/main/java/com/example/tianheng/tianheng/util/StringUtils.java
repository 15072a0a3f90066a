package com.example.tianheng.tianheng.util;

public class StringUtils {

    /** Null or blank counts as empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** An image url safe to hand to an image view: "" instead of null or "null", trimmed, spaces encoded. */
    public static String safeImageUrl(String url) {
        return isEmpty(url) || "null".equals(url.trim()) ? "" : url.trim().replace(" ", "%20");
    }
}
