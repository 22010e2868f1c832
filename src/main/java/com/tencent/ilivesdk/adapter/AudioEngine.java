/*
 * Audio control for the AV room, with each call answering through the given callback.
 */
package com.tencent.ilivesdk.adapter;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * Audio of the AV room.
 */
public interface AudioEngine {
    void start(ILiveCallBack callBack);

    void stop(ILiveCallBack callBack);

    void setOutputMode(int mode, ILiveCallBack callBack);
}
