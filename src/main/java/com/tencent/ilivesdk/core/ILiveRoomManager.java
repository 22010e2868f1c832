/*
 * Abstract room API whose single instance is an ILVBRoom created on the first getInstance call;
 * every operation acts on the one current room that instance records.
 */
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.impl.ILVBRoom;

/**
 * Enters and leaves the one current room.
 */
public abstract class ILiveRoomManager {
    private static ILiveRoomManager instance;

    public static ILiveRoomManager getInstance() {
        // Because creation is lazy, the ILVBRoom and its Dispatch exist only once some caller asks
        // for the manager.
        if (instance == null) {
            instance = new ILVBRoom();
        }
        return instance;
    }

    public abstract boolean isEnterRoom();

    public abstract void createRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack);

    public abstract void joinRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack);

    public abstract void switchRoom(int roomId, ILiveSwitchOption option, ILiveCallBack callBack);

    public abstract void quitRoom(ILiveCallBack callBack);
}
