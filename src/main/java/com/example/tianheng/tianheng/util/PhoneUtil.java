package com.example.tianheng.tianheng.util;

public class PhoneUtil {

    /** Mainland mobile number: 1, then 3-9, then nine digits. */
    public static boolean isMobileNO(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
