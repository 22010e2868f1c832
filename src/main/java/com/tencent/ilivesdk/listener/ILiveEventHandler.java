/*
 * Base class for receiving the events that EventListenerSender delivers. Every callback is an
 * empty method, so a subclass overrides only the ones it needs and inherits no-ops for the rest.
 * Each callback is called by the sender method with the matching name, with the same arguments in
 * the same order.
 */
package com.tencent.ilivesdk.listener;

/**
 * 回调基类
 */
public class ILiveEventHandler {

    // 相机事件
    public void onTILiveCameraFailed(String callerModule, int errCode, String errMsg) {

    }

    /**
     * isOpen receives the sender's bOn flag, which the sender logs under the key enable.
     */
    public void onTILiveCameraUpdate(int cameraId, boolean isOpen) {

    }

    public void onTILiveCreateRoomFailed(int roomId, String callerModule, int errCode, String errMsg) {

    }

    public void onTILiveCreateRoomSuccess(int roomId, String groupId) {

    }

    /**
     * userId comes first here, as in the login and logout callbacks, rather than a roomId.
     */
    public void onTILiveForceOffline(String userId, String callerModule, int errCode, String errMsg) {

    }

    public void onTILiveJoinRoomFailed(int roomId, String callerModule, int errCode, String errMsg) {

    }

    public void onTILiveJoinRoomSuccess(int roomId, String groupId) {

    }

    public void onTILiveLoginFailed(String userId, String module, int errCode, String errMsg) {

    }

    public void onTILiveLoginSuccess(String userId) {

    }

    public void onTILiveLogoutFailed(String userId, String module, int errCode, String errMsg) {

    }

    public void onTILiveLogoutSuccess(String userId) {

    }

    public void onTILiveQuitRoomFailed(int roomId, String callerModule, int errCode, String errMsg) {

    }

    public void onTILiveQuitRoomSuccess(int roomId, String groupId) {

    }

    /**
     * Takes no roomId, unlike the room-scoped video callbacks below.
     */
    public void onTILiveRecvVideoEvent(int videoType, String userId) {

    }

    public void onTILiveRoomDisconnected(int roomId, String callerModule, int errCode, String errMsg) {

    }

    public void onTILiveRoomHasAudio(int roomId, String userId) {

    }

    public void onTILiveRoomHasVideo(int roomId, int videoType, String userId) {

    }

    public void onTILiveRoomMemberIn(int roomId, String groupId, String userId) {

    }

    public void onTILiveRoomMemberOut(int roomId, String groupId, String userId) {

    }

    public void onTILiveRoomNoAudio(int roomId, String userId) {

    }

    public void onTILiveRoomNoVideo(int roomId, int videoType, String userId) {

    }
}
