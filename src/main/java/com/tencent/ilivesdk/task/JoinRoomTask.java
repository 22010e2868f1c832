/*
 * Joins a room in two parts: an IM group join through the group engine and an AV room entry
 * through the context engine, each run only when the room option enables it. Each part has its own
 * readiness flag. The flag is set true at once when the part is disabled, or in that part's
 * success callback. checkResult reports success and finishes the task only once both flags are
 * true. A failure in either part rolls back the other part, reports the error under the failing
 * module's name and finishes the task. The isTaskCompleted checks stop late error callbacks from
 * reporting a second time.
 */
package com.tencent.ilivesdk.task;

import android.text.TextUtils;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveFunc;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.qcloud.dr.TXDREventData;

public class JoinRoomTask extends BaseTask {
    /**
     * Holds the Builder itself, not a copy. beforeRun and run read option with no null check, so
     * option must be set before the task runs.
     */
    private Builder param;
    /**
     * Readiness flags for the two parts, both false at the start. For example, with IM disabled
     * and AV enabled, bIMGroupReady is true at once and success waits only for the AV onSuccess.
     */
    private boolean bIMGroupReady = false;
    private boolean bAVRoomReady = false;


    private JoinRoomTask(Builder param) {
        super("TaskJoinRoom");
        this.param = param;
    }

    public static class Builder {
        public int roomId;
        public ILiveRoomOption option;
        public ILiveCallBack callBack;

        public Builder setRoomId(int roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setOption(ILiveRoomOption option) {
            this.option = option;
            return this;
        }

        public Builder setCallback(ILiveCallBack cb) {
            callBack = cb;
            return this;
        }

        public JoinRoomTask build() {
            return new JoinRoomTask(this);
        }
    }

    @Override
    public void beforeRun() {
        ILiveLog.ki(getTaskName(), "run", new ILiveLog.LogExts().put("taskId", getTaskId())
            .put("roomId", param.roomId).put("groupId", param.option.getIMGroupId()));
    }

    @Override
    public void run() {
        super.run();

        // The IM join is started before the AV entry, but both results come back through
        // callbacks. Each part therefore records its result in its own flag instead of relying on
        // order.
        if (param.option.isIMSupport()) {
            enterIMGroup();
        } else {
            bIMGroupReady = true;
        }
        if (param.option.isAVSupport()) {
            enterAVRoom();
        } else {
            bAVRoomReady = true;
        }

        // Covers the case where both parts are disabled: both flags are already true, so success
        // is reported here with no callback involved. If a part is still pending, this call does
        // nothing and a later success callback calls it again.
        checkResult();
    }

    /**
     * Shared completion point for run and both success paths. It reports success with the value 0
     * and finishes the task only when both flags are true. Otherwise it returns with no effect.
     */
    private void checkResult(){
        if (bAVRoomReady && bIMGroupReady) {
            //通知进房成功
            ILiveFunc.notifySuccess(param.callBack, 0);
            finish();
        }
    }

    private void enterAVRoom() {
        ILiveLog.ki(getTaskName(), "enterAVRoom->enter", new ILiveLog.LogExts().put("bIMGroupReady",bIMGroupReady));
        // Start time of the entry; the reported retTime is the current time minus this, on both
        // success and failure.
        final long uTimeEnterRoom = System.currentTimeMillis();

        //启动音频服务
        ILiveSDK.getInstance().getAudioEngine().start(null);
        // Audio is started before the entry request, which is why the error path below stops it
        // again.
        ILiveSDK.getInstance().getContextEngine().enterRoom(param.roomId, param.option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().roomId(param.roomId)
                    .retTime(System.currentTimeMillis() - uTimeEnterRoom).eventId(1101));
                ILiveLog.ki(getTaskName(), "enterAVRoom->succuess", new ILiveLog.LogExts().put("bIMGroupReady", bIMGroupReady));
                // The output mode from the option is applied only after the room has been entered,
                // and before this part is marked ready.
                ILiveSDK.getInstance().getAudioEngine().setOutputMode(param.option.getOutputMode(), null);
                bAVRoomReady = true;
                checkResult();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // After an IM failure has finished the task and left the room, a late AV error is
                // only logged.
                if (isTaskCompleted()) {
                    ILiveLog.dw(getTaskName(), "enterAVRoom->ignore", new ILiveLog.LogExts().put("module",module).put("errCode", errCode).put("errMsg", errMsg));
                    return;
                }
                // The failure is reported with the same event id as the success, with the error
                // code and message added.
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().roomId(param.roomId)
                    .retTime(System.currentTimeMillis() - uTimeEnterRoom).errorCode(errCode).errInfo(errMsg).eventId(1101));
                ILiveLog.ke(getTaskName(), "enterAVRoom", module, errCode, errMsg);
                // Stops the audio started before entering.
                ILiveSDK.getInstance().getAudioEngine().stop(null);
                //失败回滚
                quitIMGroup();
                //通知失败
                ILiveFunc.notifyError(param.callBack, "AVSDK", errCode, errMsg);
                finish();
            }
        });
    }

    private void enterIMGroup() {
        // Start time of the join; the reported retTime for both outcomes is measured from here.
        final long uTimeIM = System.currentTimeMillis();
        ILiveCallBack imCallBack = new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().retTime(System.currentTimeMillis() - uTimeIM).ext(param.option.getIMGroupId())
                        .eventId(1106));
                // The flag is set before the completed check, so checkResult below still sees this
                // part as ready.
                bIMGroupReady = true;
                ILiveLog.ki(getTaskName(), "enterIMGroup->succuess", new ILiveLog.LogExts().put("bAVRoomReady", bAVRoomReady));
                // An AV failure that finished the task first tried to leave before the join was
                // done, so the group is left now.
                if (isTaskCompleted())
                    quitIMGroup();
                checkResult();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if(isTaskCompleted()) {
                    ILiveLog.dw(getTaskName(), "enterIMGroup->ignore", new ILiveLog.LogExts().put("module",module).put("errCode", errCode).put("errMsg", errMsg));
                }else{
                    // The report carries the error code even for 10025, the one code that is then
                    // handled like a success.
                    ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().errorCode(errCode).errInfo(errMsg).ext(param.option.getIMGroupId())
                        .retTime(System.currentTimeMillis()-uTimeIM).eventId(1106));
                    //已在群中，视为加入成功
                    if (errCode == 10025) {
                        ILiveLog.dw(getTaskName(), "enterIMGroup->exist", new ILiveLog.LogExts().put("bAVRoomReady", bAVRoomReady));
                        bIMGroupReady = true;
                        checkResult();
                    } else {
                        // Any other code is a real failure. The AV rollback is passed a null
                        // callback, so its outcome reaches only the log and the report, never the
                        // caller.
                        ILiveLog.ke(getTaskName(), "enterIMGroup", "IMSDK", errCode, errMsg);
                        //回滚AVSDK
                        quitAVRoom(null);
                        //通知失败
                        ILiveFunc.notifyError(param.callBack, "IMSDK", errCode, errMsg);
                        finish();
                    }
                }
            }
        };
        ILiveLog.ki(getTaskName(), "enterIMGroup", new ILiveLog.LogExts().put("groupId", param.option.getIMGroupId())
            .put("groupType", param.option.getGroupType()));
        // The join starts only after imCallBack is built, and its result arrives through that
        // callback.
        ILiveSDK.getInstance().getGroupEngine().joinGroup(param.option.getIMGroupId(), param.option.getGroupType(), imCallBack);
    }

    /**
     * Rollback for a failed IM join. It stops audio, exits the AV room and passes the outcome to
     * callBack, which is null in this class. Unlike the error paths, it does not call finish; the
     * caller finishes the task.
     */
    private void quitAVRoom(final ILiveCallBack callBack) {
        ILiveLog.ki(getTaskName(), "quitAVRoom->enter");
        final long uTimeExit = System.currentTimeMillis();
        ILiveSDK.getInstance().getAudioEngine().stop(null);
        ILiveSDK.getInstance().getContextEngine().exitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                ILiveLog.ki(getTaskName(), "quitAVRoom->onSuccess");
                ILiveFunc.notifySuccess(callBack, 0);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Only exit failures are reported as events; success is only logged.
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().roomId(param.roomId)
                    .retTime(System.currentTimeMillis() - uTimeExit).errorCode(errCode).errInfo(errMsg)
                    .eventId(1110));
                ILiveLog.ke(getTaskName(), "quitAVRoom", module, errCode, errMsg);
                ILiveFunc.notifyError(callBack, module, errCode, errMsg);
            }
        });
    }

    /**
     * Leaves the IM group, but does nothing unless IM is enabled and the group id is non-empty.
     * Its outcome is only logged and reported, never passed to the join callback.
     */
    private void quitIMGroup() {
        if (param.option != null && param.option.isIMSupport()) {
            if (!TextUtils.isEmpty(param.option.getIMGroupId())) {
                ILiveLog.ki(getTaskName(), "quitIMGroup");
                final long uTimeQuit = System.currentTimeMillis();
                ILiveCallBack quitCallBack = new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().ext(param.option.getIMGroupId())
                                .retTime(System.currentTimeMillis() - uTimeQuit).eventId(1111));
                        ILiveLog.kd(getTaskName(), "quitIMGroup->success");
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().errorCode(errCode).errInfo(errMsg)
                                .ext(param.option.getIMGroupId()).retTime(System.currentTimeMillis() - uTimeQuit).eventId(1111));
                        ILiveLog.kw(getTaskName(), "quitIMGroup->failed", new ILiveLog.LogExts().put("module", module)
                            .put("errCode", errCode).put("errMsg", errMsg));
                    }
                };
                // quitGroup is used even for a host here; QuitRoomTask picks deleteGroup for
                // hosts.
                ILiveSDK.getInstance().getGroupEngine().quitGroup(param.option.getIMGroupId(), quitCallBack);
            }
        }
    }
}
