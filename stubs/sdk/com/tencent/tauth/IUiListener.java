/*
 * Stand-in for the QQ SDK's IUiListener: receives the outcome of a QQ request (onComplete with a
 * JSONObject, onError with a UiError, or onCancel).
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
