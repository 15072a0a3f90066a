// Stand-in for the Hyphenate IM SDK (com.hyphenate.exceptions): the checked error of synchronous
// SDK calls, carrying the IM server's error code and text.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
