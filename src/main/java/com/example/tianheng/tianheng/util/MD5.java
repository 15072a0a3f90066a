/*
 * Hashes text with MD5 and renders the digest as 32 lower-case hex characters.
 */
package com.example.tianheng.tianheng.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /** Lower-case hex MD5 digest of the UTF-8 text. */
    public static String MD5Encode(String text) {
        try {
            // A null text is hashed as the empty string instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps the signed byte into 0..255, so -1 prints as "ff"; %02x
                // pads single digits with a zero.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
