// Stand-in for the Hyphenate IM SDK (com.hyphenate): the callback of asynchronous calls that
// return a value (joinChatRoom). It is called on the SDK's background thread.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
