/*
 * IM sign-in: login and logout answer through callbacks, while isLogin reads the current state
 * synchronously.
 */
package com.tencent.ilivesdk.adapter;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * IM login.
 */
public interface LoginEngine {
    void login(String userId, String userSig, ILiveCallBack callBack);

    void logout(ILiveCallBack callBack);

    boolean isLogin();
}
