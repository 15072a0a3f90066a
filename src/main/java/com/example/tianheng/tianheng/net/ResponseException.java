/*
 * IOException that carries an HTTP status; HttpClient raises it for non-2xx responses, and
 * BaseFragment shows its code.
 */
package com.example.tianheng.tianheng.net;

import java.io.IOException;

/**
 * 响应异常-可以根据 code 进行 UI 响应
 */

public class ResponseException extends IOException{

    private int code;

    public ResponseException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
