/*
 * Turns the camera on and off for the AV room, with each call answering through its callback.
 */
package com.tencent.ilivesdk.adapter;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * The camera.
 */
public interface VideoEngine {
    void enableCamera(int cameraId, ILiveCallBack callBack);

    void disableCamera(ILiveCallBack callBack);
}
