/*
 * Quits a room. If the option enables IM, the IM group is left, or deleted when bHost is set. Then
 * the AV room is exited, with audio stopped before the exit request. The group step is not
 * awaited; its outcome is only logged and reported. The caller's callback and the task's finish
 * depend only on the AV exit result.
 */
package com.tencent.ilivesdk.task;

import android.text.TextUtils;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveFunc;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.qcloud.dr.TXDREventData;

public class QuitRoomTask extends BaseTask {
    /**
     * Holds the Builder itself. beforeRun and run read option with no null check, so option must
     * be set.
     */
    private Builder param;

    private QuitRoomTask(Builder param) {
        super("TaskQuitRoom");
        this.param = param;
    }

    public static class Builder {
        public int roomId;
        public ILiveRoomOption option;
        public ILiveCallBack callBack;
        /**
         * When true, quitIMGroup deletes the group instead of quitting it.
         */
        public boolean bHost;

        public Builder setRoomId(int roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setOption(ILiveRoomOption option) {
            this.option = option;
            return this;
        }

        public Builder setCallBack(ILiveCallBack cb) {
            callBack = cb;
            return this;
        }

        public Builder setHost(boolean host) {
            this.bHost = host;
            return this;
        }

        public QuitRoomTask build() {
            return new QuitRoomTask(this);
        }
    }

    @Override
    public void beforeRun() {
        ILiveLog.ki(getTaskName(), "run", new ILiveLog.LogExts().put("taskId", getTaskId()).put("groupId", param.option.getIMGroupId()));
    }

    @Override
    public void run() {
        super.run();
        // quitIMGroup checks IM support again along with the group id. It starts its request and
        // returns, so the AV exit below begins without waiting.
        if (param.option.isIMSupport()) {
            quitIMGroup();
        }
        quitAVRoom(param.callBack);
    }

    /**
     * Unlike the rollback version in JoinRoomTask, both outcomes here finish the task and go to
     * the given callback.
     */
    private void quitAVRoom(final ILiveCallBack callBack) {
        ILiveLog.ki(getTaskName(), "quitAVRoom->enter");
        // Start time used only for the failure report's duration.
        final long uTimeExit = System.currentTimeMillis();
        ILiveSDK.getInstance().getAudioEngine().stop(null);
        ILiveSDK.getInstance().getContextEngine().exitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                ILiveLog.ki(getTaskName(), "quitAVRoom->onSuccess");
                ILiveFunc.notifySuccess(callBack, 0);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Only failures are reported as events; success is only logged.
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().roomId(param.roomId)
                        .retTime(System.currentTimeMillis() - uTimeExit).errorCode(errCode).errInfo(errMsg).eventId(1110));
                ILiveLog.ke(getTaskName(), "quitAVRoom", module, errCode, errMsg);
                ILiveFunc.notifyError(callBack, module, errCode, errMsg);
                finish();
            }
        });
    }

    /**
     * Does nothing unless IM is enabled and the group id is non-empty, so a missing group id skips
     * straight to the AV exit.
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
                // Example: with bHost true and a group id set, the group is deleted rather than
                // left. Either way, quitCallBack only logs and reports.
                if (param.bHost) {
                    ILiveSDK.getInstance().getGroupEngine().deleteGroup(param.option.getIMGroupId(), quitCallBack);
                } else {
                    ILiveSDK.getInstance().getGroupEngine().quitGroup(param.option.getIMGroupId(), quitCallBack);
                }
            }
        }
    }
}
