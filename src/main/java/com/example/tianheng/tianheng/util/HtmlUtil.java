/*
 * Undoes a fixed set of HTML entity escapes, and turns null into "".
 */
package com.example.tianheng.tianheng.util;

public class HtmlUtil {

    /** Turns entity-escaped markup (&lt;p&gt; ...) back into markup. */
    public static String htmlEntityDecode(String text) {
        if (text == null) {
            return "";
        }
        // &amp; is replaced last so that "&amp;lt;" ends as "&lt;" and not "<".
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
