// Stand-in for the QQ SDK (com.tencent.tauth), the service is not rebuilt: the answer to a
// login or share request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
