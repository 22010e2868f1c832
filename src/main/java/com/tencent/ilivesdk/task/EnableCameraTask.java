/*
 * Turns a camera on or off as a queued task that needs the surfaceview resource. When autoEnable
 * is set, run first checks that a room has been entered, then chooses the video engine call from
 * cameraId. Every path, including the error paths, calls finish so the queue moves on.
 */
package com.tencent.ilivesdk.task;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveFunc;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveRoomManager;

public class EnableCameraTask extends BaseTask {
    private Builder param;
    private EnableCameraTask(Builder builder){
        super("TaskEnableCamera");
        param = builder;
        // The name must match the key Dispatch uses for its resource checks.
        useResource("surfaceview");
    }

    @Override
    public void beforeRun() {
        ILiveLog.ki(getTaskName(), "run",
                new ILiveLog.LogExts().put("taskId", getTaskId()).put("cameraId", param.cameraId));

    }
    @Override
    public void run() {
        super.run();
        // With autoEnable set and no room entered, the task fails with code 8008 without touching
        // the camera.
        if (param.autoEnable && !ILiveRoomManager.getInstance().isEnterRoom()) {
            ILiveFunc.notifyError(param.callBack, "ILiveSDK", 8008, "enter room fail");
            finish();
            return;
        }
        // Both outcomes are passed to the caller's callback before finish; on success the callback
        // receives the engine's Integer result.
        ILiveCallBack callback = new ILiveCallBack<Integer>() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                ILiveFunc.notifyError(param.callBack, module, errCode, errMsg);
                finish();
            }
            @Override
            public void onSuccess(Integer data) {
                ILiveFunc.notifySuccess(param.callBack, data);
                finish();
            }
        };

        // 0 and 1 go to enableCamera unchanged; any value other than 0, 1 or -1, such as 2, fails
        // at once with 8022.
        switch (param.cameraId) {
            case 0:
            case 1:
                ILiveSDK.getInstance().getVideoEngine().enableCamera(param.cameraId, callback);
                break;
            case -1:
                // -1 turns the camera off
                ILiveSDK.getInstance().getVideoEngine().disableCamera(callback);
                break;
            default:
                ILiveFunc.notifyError(param.callBack, "ILiveSDK", 8022, "invalid camera id");
                finish();
                break;
        }
    }

    public static class Builder {
        public boolean autoEnable = false;
        public ILiveCallBack callBack;
        public int cameraId;
        public EnableCameraTask build() {
            return new EnableCameraTask(this);
        }
        public Builder setAutoEnable(boolean autoEnable) {
            this.autoEnable = autoEnable;
            return this;
        }
        public Builder setCallback(ILiveCallBack callback) {
            this.callBack = callback;
            return this;
        }

        public Builder setCameraId(int cameraId) {
            this.cameraId = cameraId;
            return this;
        }
    }
}
