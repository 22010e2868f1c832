/*
 * Wraps the inherited video preprocessor in synchronized methods, so that settings changes, frame
 * processing and release called from different threads take turns on one instance. Each wrapper
 * passes its arguments to the matching inherited call and returns that call's result unchanged.
 */
package com.tencent.ilivefilter;

import android.content.Context;

import com.tencent.liteav.beauty.TXCVideoPreprocessor;

public class TILFilter extends TXCVideoPreprocessor {
    public TILFilter(Context context) {
        // Dispatch is off unless the two-argument constructor is used.
        this(context, false);
    }

    public TILFilter(Context context, boolean shouldDispatch) {
        super(context, shouldDispatch);
    }

    public synchronized void setBeauty(int value) {
        setBeautyLevel(value);
    }

    public synchronized void setWhite(int value) {
        setWhitenessLevel(value);
    }

    public synchronized int setFilter(int type) {
        return setFilterType(type);
    }

    // The texture id is not used; the frame is processed from the raw data with the rotation passed twice.
    public synchronized int processData(byte[] data, int textureId, int width, int height, int rotation) {
        return processFrame(data, width, height, 0, rotation, rotation);
    }

    public synchronized void destroyFilter() {
        release();
    }

    @Override // com.tencent.liteav.beauty.TXCVideoPreprocessor
    public String getVersion() {
        return "ilivefilter-NORMAL-v1.1.21";
    }

    /**
     * Overridden only so that the inherited call holds the same lock as the other wrappers.
     */
    @Override // com.tencent.liteav.beauty.TXCVideoPreprocessor
    public synchronized void setSwitchCameraStat() {
        super.setSwitchCameraStat();
    }
}
