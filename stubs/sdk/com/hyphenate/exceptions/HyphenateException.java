// Stand-in for the Hyphenate IM SDK (com.hyphenate.exceptions): the checked error of synchronous
// SDK calls, carrying the IM server's error code and text.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    private int errorCode = -1;

    public HyphenateException(String description) {
        super(description);
    }

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
