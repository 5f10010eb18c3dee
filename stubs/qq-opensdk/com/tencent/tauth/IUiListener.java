/* Stand-in for the QQ open SDK's IUiListener (SDK not served): the result callbacks of login and share. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
