/*
 * Adds an audio output mode, 0 unless set, to the inherited switch options; outputMode returns
 * this so calls chain.
 */
package com.tencent.ilivesdk.core;

/**
 * Options for entering a room: the switch options, plus the audio output mode applied once the AV
 * room is entered.
 */
public class ILiveRoomOption extends ILiveSwitchOption {
    private int mOutputMode = 0;

    public int getOutputMode() {
        return mOutputMode;
    }

    public ILiveRoomOption outputMode(int mode) {
        mOutputMode = mode;
        return this;
    }
}
