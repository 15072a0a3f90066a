package com.example.tianheng.tianheng.util;

public class VerificationUtil {

    /** Password rule: letters and digits only, with at least one of each. */
    public static boolean isValidContent(String text) {
        return text != null && text.matches("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+");
    }
}
