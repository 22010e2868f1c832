package com.tencent.liteav.beauty;

import android.content.Context;

/**
 * Stand-in for the native beauty preprocessor, a renderer that can't be had here: it keeps the
 * levels, filter and camera state it is given and checks each frame, with no image processing. A
 * frame is YUV 4:2:0, width * height * 3 / 2 bytes; a shorter or null frame, or one after release,
 * is refused with -1.
 */
public class TXCVideoPreprocessor {
    private int beautyLevel;
    private int whitenessLevel;
    private int filterType;
    private boolean bCameraSwitched;
    private boolean bReleased;

    public TXCVideoPreprocessor(Context context, boolean shouldDispatch) {
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setWhitenessLevel(int level) {
        whitenessLevel = level;
    }

    public int setFilterType(int type) {
        filterType = type;
        return 0;
    }

    public int processFrame(byte[] data, int width, int height, int format, int rotation, int outRotation) {
        if (bReleased || data == null || data.length < width * height * 3 / 2) {
            return -1;
        }
        return 0;
    }

    public void release() {
        bReleased = true;
    }

    public String getVersion() {
        return "preprocessor-stand-in";
    }

    public void setSwitchCameraStat() {
        bCameraSwitched = !bCameraSwitched;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public int getWhitenessLevel() {
        return whitenessLevel;
    }

    public int getFilterType() {
        return filterType;
    }

    public boolean isCameraSwitched() {
        return bCameraSwitched;
    }
}
