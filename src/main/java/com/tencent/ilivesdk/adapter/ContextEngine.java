/*
 * Contract for the AV context, which must be given a user record and started before rooms are
 * entered; every call except setUserInfo reports back asynchronously through its callback.
 */
package com.tencent.ilivesdk.adapter;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomOption;

/**
 * The AV context: started for one user, then entering, switching and leaving one room at a time.
 */
public interface ContextEngine {
    void setUserInfo(CommonConstants.ILiveUserInfo userInfo);

    void start(int logLevel, String spearCfg, ILiveCallBack callBack);

    void stop(ILiveCallBack callBack);

    void enterRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack);

    void exitRoom(ILiveCallBack callBack);

    void switchRoom(int roomId, ILiveCallBack callBack);
}
