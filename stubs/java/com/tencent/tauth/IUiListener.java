// Stand-in for the QQ open SDK (com.tencent.tauth.IUiListener): the outcome of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    default void onComplete(Object response) {
    }

    default void onError(UiError error) {
    }

    default void onCancel() {
    }
}
