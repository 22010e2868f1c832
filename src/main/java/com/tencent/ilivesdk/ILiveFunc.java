/*
 * Static helpers that pass an outcome on to a callback that may be null.
 */
package com.tencent.ilivesdk;

/**
 * Passes an outcome on to a callback. A null callback means nobody waits for it, so it is skipped.
 */
public class ILiveFunc {
    /**
     * The raw callback type accepts any data object, so the unchecked call to onSuccess is
     * suppressed rather than cast.
     */
    @SuppressWarnings("unchecked")
    public static void notifySuccess(ILiveCallBack callBack, Object data) {
        if (callBack != null) {
            callBack.onSuccess(data);
        }
    }

    public static void notifyError(ILiveCallBack callBack, String module, int errCode, String errMsg) {
        if (callBack != null) {
            callBack.onError(module, errCode, errMsg);
        }
    }
}
