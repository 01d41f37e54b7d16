// Stand-in for the Facebook Android SDK (com.facebook.FacebookCallback); not the vendor's code.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
