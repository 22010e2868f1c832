/*
 * Generic callback through which an asynchronous SDK call hands its single outcome back to the
 * caller.
 */
package com.tencent.ilivesdk;

/**
 * Outcome of an asynchronous call: exactly one of the two methods is called.
 */
public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
