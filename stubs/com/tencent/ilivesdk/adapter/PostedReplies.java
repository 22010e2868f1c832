package com.tencent.ilivesdk.adapter;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveFunc;

/**
 * Stand-in helper: answers a callback later on the main Looper, as the real services do, never
 * inside the call.
 */
abstract class PostedReplies {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String module;

    PostedReplies(String module) {
        this.module = module;
    }

    void succeed(final ILiveCallBack callBack, final Object data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ILiveFunc.notifySuccess(callBack, data);
            }
        });
    }

    void fail(final ILiveCallBack callBack, final int errCode, final String errMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ILiveFunc.notifyError(callBack, module, errCode, errMsg);
            }
        });
    }
}
