package com.tencent.ilivesdk.adapter;

import android.text.TextUtils;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomOption;

/**
 * Stand-in for the audio/video engine, its device and renderer: a state machine only, with no media.
 * The context starts for one user, then holds at most one room; the camera needs a started
 * context. Audio, whose stop has the context's form, is the nested Audio. Answers come later on the
 * main Looper, module "AVSDK".
 */
public class AVEngineStandIn extends PostedReplies implements ContextEngine, VideoEngine {
    public static final int CAMERA_OFF = -1;

    private static final int ERR_NO_USER = 30001;
    private static final int ERR_NOT_STARTED = 30002;
    private static final int ERR_IN_ROOM = 30003;
    private static final int ERR_NO_ROOM = 30004;

    private CommonConstants.ILiveUserInfo userInfo;
    private boolean bStarted;
    private boolean bInRoom;
    private int roomId;
    private int cameraId = CAMERA_OFF;

    public AVEngineStandIn() {
        super("AVSDK");
    }

    @Override
    public void setUserInfo(CommonConstants.ILiveUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void start(int logLevel, String spearCfg, ILiveCallBack callBack) {
        if (userInfo == null || userInfo.sdkAppId == 0 || TextUtils.isEmpty(userInfo.identifier)) {
            fail(callBack, ERR_NO_USER, "no sdkAppId or identifier");
            return;
        }
        bStarted = true;
        succeed(callBack, null);
    }

    @Override
    public void stop(ILiveCallBack callBack) {
        if (!bStarted) {
            fail(callBack, ERR_NOT_STARTED, "context not started");
            return;
        }
        bStarted = false;
        bInRoom = false;
        cameraId = CAMERA_OFF;
        succeed(callBack, null);
    }

    @Override
    public void enterRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        if (!bStarted) {
            fail(callBack, ERR_NOT_STARTED, "context not started");
        } else if (bInRoom) {
            fail(callBack, ERR_IN_ROOM, "already in room " + this.roomId);
        } else {
            bInRoom = true;
            this.roomId = roomId;
            succeed(callBack, null);
        }
    }

    @Override
    public void exitRoom(ILiveCallBack callBack) {
        if (!bInRoom) {
            fail(callBack, ERR_NO_ROOM, "not in a room");
            return;
        }
        bInRoom = false;
        succeed(callBack, null);
    }

    @Override
    public void switchRoom(int roomId, ILiveCallBack callBack) {
        if (!bInRoom) {
            fail(callBack, ERR_NO_ROOM, "not in a room");
            return;
        }
        this.roomId = roomId;
        succeed(callBack, null);
    }

    @Override
    public void enableCamera(int cameraId, ILiveCallBack callBack) {
        if (!bStarted) {
            fail(callBack, ERR_NOT_STARTED, "context not started");
            return;
        }
        this.cameraId = cameraId;
        succeed(callBack, cameraId);
    }

    @Override
    public void disableCamera(ILiveCallBack callBack) {
        if (!bStarted) {
            fail(callBack, ERR_NOT_STARTED, "context not started");
            return;
        }
        cameraId = CAMERA_OFF;
        succeed(callBack, CAMERA_OFF);
    }

    public boolean isInRoom() {
        return bInRoom;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getCameraId() {
        return cameraId;
    }

    public static class Audio extends PostedReplies implements AudioEngine {
        private boolean bRunning;
        private int outputMode;

        public Audio() {
            super("AVSDK");
        }

        @Override
        public void start(ILiveCallBack callBack) {
            bRunning = true;
            succeed(callBack, null);
        }

        @Override
        public void stop(ILiveCallBack callBack) {
            bRunning = false;
            succeed(callBack, null);
        }

        @Override
        public void setOutputMode(int mode, ILiveCallBack callBack) {
            outputMode = mode;
            succeed(callBack, null);
        }

        public boolean isRunning() {
            return bRunning;
        }

        public int getOutputMode() {
            return outputMode;
        }
    }
}
