// Stand-in for the Hyphenate IM SDK (com.hyphenate): the callback of asynchronous calls such as
// EMClient.login. It is called on the SDK's background thread, as the real SDK does.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
