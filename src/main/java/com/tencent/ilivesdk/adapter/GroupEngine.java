/*
 * IM group operations keyed by groupId, each reporting through its callback; groupType is given
 * only when creating or joining.
 */
package com.tencent.ilivesdk.adapter;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * IM groups, one for each room.
 */
public interface GroupEngine {
    void createGroup(String groupId, String groupName, String groupType, ILiveCallBack callBack);

    void joinGroup(String groupId, String groupType, ILiveCallBack callBack);

    void quitGroup(String groupId, ILiveCallBack callBack);

    void deleteGroup(String groupId, ILiveCallBack callBack);
}
