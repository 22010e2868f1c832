/*
 * Turns each room call into a task on its private Dispatch and wraps the caller's callback so the
 * current room is recorded only when the task succeeds. The recorded fields change only inside
 * those wrappers, through enter and leave, so a failed task keeps the previous room. quitRoom
 * builds its task from the recorded fields, and switchRoom keeps the old output mode.
 */
package com.tencent.ilivesdk.core.impl;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveFunc;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.core.ILiveSwitchOption;
import com.tencent.ilivesdk.task.BaseTask;
import com.tencent.ilivesdk.task.CreateRoomTask;
import com.tencent.ilivesdk.task.Dispatch;
import com.tencent.ilivesdk.task.JoinRoomTask;
import com.tencent.ilivesdk.task.QuitRoomTask;
import com.tencent.ilivesdk.task.SwitchRoomTask;

/**
 * Holds the current room and runs the room tasks on a Dispatch of its own: LogoutTask waits on
 * quitRoom from the caller's Dispatch, so the quit cannot queue behind it there.
 */
public class ILVBRoom extends ILiveRoomManager {
    private final Dispatch dispatch = new Dispatch();

    private int roomId;
    /**
     * Starts as a default option and leave resets it, so switchRoom can read getOutputMode before
     * any room has been entered.
     */
    private ILiveRoomOption option = new ILiveRoomOption();
    /**
     * True after createRoom or switchRoom and false after joinRoom. QuitRoomTask receives it, and
     * the tests show a host's quit deleting the group while a member's quit leaves it standing.
     */
    private boolean bHost;
    private boolean bEnterRoom;

    /**
     * A fresh login starts outside any room.
     */
    public void afterLogin() {
        // Only the local record is cleared; no quit task runs, so the engines are not told to
        // leave.
        leave();
    }

    @Override
    public boolean isEnterRoom() {
        return bEnterRoom;
    }

    @Override
    public void createRoom(final int roomId, final ILiveRoomOption option, ILiveCallBack callBack) {
        runTask(new CreateRoomTask.Builder().setRoomId(roomId).setOption(option)
                .setCallBack(onSuccess(new Runnable() {
                    @Override
                    public void run() {
                        enter(roomId, option, true);
                    }
                }, callBack)).build());
    }

    @Override
    public void joinRoom(final int roomId, final ILiveRoomOption option, ILiveCallBack callBack) {
        runTask(new JoinRoomTask.Builder().setRoomId(roomId).setOption(option)
                .setCallback(onSuccess(new Runnable() {
                    @Override
                    public void run() {
                        enter(roomId, option, false);
                    }
                }, callBack)).build());
    }

    @Override
    public void switchRoom(final int roomId, final ILiveSwitchOption switchOption, ILiveCallBack callBack) {
        runTask(new SwitchRoomTask.Builder().setRoomId(roomId).setOption(switchOption)
                .setCallBack(onSuccess(new Runnable() {
                    @Override
                    public void run() {
                        // Switch options carry no output mode, so it is taken from the room being
                        // left, for example 1 after createRoom with outputMode(1).
                        ILiveRoomOption switched = new ILiveRoomOption().outputMode(option.getOutputMode());
                        switched.imsupport(switchOption.isIMSupport()).avsupport(switchOption.isAVSupport())
                                .imGroupId(switchOption.getIMGroupId()).groupType(switchOption.getGroupType());
                        // A switch always records the caller as host, whatever the earlier flag
                        // was.
                        enter(roomId, switched, true);
                    }
                }, callBack)).build());
    }

    @Override
    public void quitRoom(ILiveCallBack callBack) {
        // The fields are read when quitRoom is called, not when the task runs, so if an earlier
        // room task is still pending, the quit carries the room recorded before it.
        runTask(new QuitRoomTask.Builder().setRoomId(roomId).setOption(option).setHost(bHost)
                .setCallBack(onSuccess(new Runnable() {
                    @Override
                    public void run() {
                        leave();
                    }
                }, callBack)).build());
    }

    private void enter(int roomId, ILiveRoomOption option, boolean bHost) {
        this.roomId = roomId;
        this.option = option;
        this.bHost = bHost;
        bEnterRoom = true;
    }

    private void leave() {
        roomId = 0;
        option = new ILiveRoomOption();
        bHost = false;
        bEnterRoom = false;
    }

    private void runTask(BaseTask task) {
        dispatch.addTask(task);
        dispatch.processTask();
    }

    /**
     * Records the room when the task succeeds, then passes every outcome on to the caller.
     */
    private static ILiveCallBack onSuccess(final Runnable record, final ILiveCallBack callBack) {
        return new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Recording first means the caller's onSuccess already sees isEnterRoom as the
                // task left it.
                record.run();
                ILiveFunc.notifySuccess(callBack, data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ILiveFunc.notifyError(callBack, module, errCode, errMsg);
            }
        };
    }
}
