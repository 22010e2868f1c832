package com.tencent.ilivesdk.listener;

/**
 * 群成员变化通知
 */
public interface ILiveGroupMemberListener {
    /**
     * 成员加入群
     *
     * @param groupId 群ID
     * @param id      成员ID
     */
    void onMemberJoin(String groupId, String id);

    /**
     * 成员离开群
     *
     * @param groupId 群ID
     * @param id      成员ID
     */
    void onMemberLeave(String groupId, String id);
}
