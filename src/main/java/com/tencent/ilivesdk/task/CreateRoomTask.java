/*
 * Creates a live room by doing two things at once: it creates the IM group and enters the AV room,
 * each through an asynchronous engine call whose callback sets a ready flag. When both flags are
 * set, either by success or because the option turns that side off, checkResult reports success
 * and finishes the task. A failure on one side that is not ignored undoes the other side, reports
 * the error and finishes. After that, isTaskCompleted makes later callbacks from the other side be
 * ignored, except a late IM success, which deletes the group. The Builder supplies the parameters,
 * and its option must be set before run.
 */
package com.tencent.ilivesdk.task;

import android.text.TextUtils;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveFunc;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.qcloud.dr.TXDREventData;

public class CreateRoomTask extends BaseTask {
    /**
     * Each flag becomes true when its side succeeds or is not needed; the task completes only when
     * both are true.
     */
    private boolean bAVRoomReady = false;
    private boolean bIMGroupReady = false;
    private Builder param;

    private CreateRoomTask(Builder builder) {
        super("TaskCreateRoom");
        param = builder;
    }

    /**
     * Called after every flag change. The caller's callback is told of success with data 0 before
     * finish, so it hears the result before the next queued task starts.
     */
    private void checkResult() {
        if (bAVRoomReady && bIMGroupReady) {
            ILiveFunc.notifySuccess(param.callBack, 0);
            finish();
        }
    }
    private void enterAVRoom() {
        ILiveLog.ki(getTaskName(), "enterAVRoom->enter", new ILiveLog.LogExts().put("bIMGroupReady", bIMGroupReady));

        // Start time used for the duration reported for the enter call.
        final long uTimeEnterRoom = System.currentTimeMillis();
        ILiveSDK.getInstance().getAudioEngine().start(null); // 开启音频后设置输入输出设备

        ILiveSDK.getInstance().getContextEngine().enterRoom(param.roomId, param.option, new ILiveCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // An IM failure may already have finished the task and left the room. A late AV
                // error is then only logged, so the caller is not told of a second failure.
                if (isTaskCompleted()) {
                    ILiveLog.dw(getTaskName(), "enterAVRoom->ignore",
                            new ILiveLog.LogExts().put("module", module).put("errCode", errCode).put("errMsg", errMsg));
                    return;
                }
                // fail
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().roomId(param.roomId)
                        .retTime(System.currentTimeMillis() - uTimeEnterRoom).errorCode(errCode).errInfo(errMsg)
                        .eventId(1101));

                ILiveLog.ke(getTaskName(), "enterAVRoom", module, errCode, errMsg);
                ILiveSDK.getInstance().getAudioEngine().stop(null); // stop the audio started before entering
                quitIMGroup(); // force leave ignore result
                // Errors from this side are reported under the module name AVSDK, whatever module
                // the engine gave.
                ILiveFunc.notifyError(param.callBack, "AVSDK", errCode, errMsg);
                finish();
            }

            @Override
            public void onSuccess(Object data) {
                // success
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().roomId(param.roomId)
                        .retTime(System.currentTimeMillis() - uTimeEnterRoom)
                        .eventId(1101));

                ILiveLog.ki(getTaskName(), "enterAVRoom->succuess", new ILiveLog.LogExts().put("bIMGroupReady", bIMGroupReady));
                // The output mode comes from the room option and is applied only once the room has
                // been entered.
                ILiveSDK.getInstance().getAudioEngine().setOutputMode(param.option.getOutputMode(), null);
                bAVRoomReady = true;
                checkResult();
            }
        });
    }

    private void enterIMGroup() {
        final long uTimeIM = System.currentTimeMillis();
        ILiveCallBack callback = new ILiveCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Once the task has finished, whether by success or by the AV side's failure, a
                // late IM error is only logged.
                if (isTaskCompleted()) {
                    // task completed, ignore all
                    ILiveLog.dw(getTaskName(), "enterIMGroup->ignore",
                            new ILiveLog.LogExts().put("module", module).put("errCode", errCode).put("errMsg", errMsg));
                    return;
                }
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().errorCode(errCode).errInfo(errMsg)
                        .ext(param.option.getIMGroupId()).retTime(System.currentTimeMillis() - uTimeIM)
                        .eventId(1105));
                if (errCode == 10025) { // 群已存在
                    ILiveLog.dw(getTaskName(), "enterIMGroup->exist", new ILiveLog.LogExts().put("bAVRoomReady", bAVRoomReady));
                    // An existing group counts the same as a newly created one, so creating a room
                    // whose group is already there still succeeds.
                    bIMGroupReady = true;
                    checkResult();
                } else {
                    ILiveLog.ke(getTaskName(), "enterIMGroup", "IMSDK", errCode, errMsg);
                    quitAVRoom(null); // force leave ignore result
                    ILiveFunc.notifyError(param.callBack, "IMSDK", errCode, errMsg);
                    finish();
                }
            }

            @Override
            public void onSuccess(Object data) {
                // success
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData()
                        .retTime(System.currentTimeMillis() - uTimeIM).ext(param.option.getIMGroupId())
                        .eventId(1105));
                bIMGroupReady = true;
                ILiveLog.ki(getTaskName(), "enterIMGroup->succuess", new ILiveLog.LogExts().put("bAVRoomReady", bAVRoomReady));
                // An AV failure that finished the task first tried to delete the group before it was
                // made, so it is deleted now.
                if (isTaskCompleted())
                    quitIMGroup();
                checkResult();
            }
        };

        ILiveLog.ki(getTaskName(), "enterIMGroup", new ILiveLog.LogExts().put("groupId", param.option.getIMGroupId())
                .put("groupType", param.option.getGroupType()));
        // The group id is passed as both of the first two arguments; the callback above receives
        // the outcome.
        ILiveSDK.getInstance().getGroupEngine().createGroup(param.option.getIMGroupId(), param.option.getIMGroupId(),
                param.option.getGroupType(), callback);
    }

    /**
     * Stops the audio started in enterAVRoom, then leaves the room. The result, success or error,
     * is passed on to callBack, which the IM failure path gives as null.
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
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().roomId(param.roomId)
                        .retTime(System.currentTimeMillis() - uTimeExit).errorCode(errCode).errInfo(errMsg)
                        .eventId(1110));
                ILiveLog.ke(getTaskName(), "quitAVRoom", module, errCode, errMsg);
                ILiveFunc.notifyError(callBack, module, errCode, errMsg);
            }
        });

    }
    /**
     * Undoes the IM side by deleting the group. It returns at once when the option is null, IM is
     * off or the group id is empty, so an AV failure in a room without IM skips it.
     */
    private void quitIMGroup() {
        // leave imgroup
        if (param.option == null || !param.option.isIMSupport() || TextUtils.isEmpty(param.option.getIMGroupId()))
            return;

        ILiveLog.ki(getTaskName(), "quitIMGroup");
        final long uTimeQuit = System.currentTimeMillis();
        // Both outcomes are only reported and logged; neither reaches the task's callback or
        // changes the task's state.
        ILiveCallBack callback = new ILiveCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().errorCode(errCode).errInfo(errMsg)
                        .ext(param.option.getIMGroupId()).retTime(System.currentTimeMillis() - uTimeQuit)
                        .eventId(1111));

                ILiveLog.kw(getTaskName(), "quitIMGroup->failed",
                        new ILiveLog.LogExts().put("module", module).put("errCode", errCode).put("errMsg", errMsg));
            }
            @Override
            public void onSuccess(Object data) {
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().ext(param.option.getIMGroupId())
                        .retTime(System.currentTimeMillis() - uTimeQuit)
                        .eventId(1111));

                ILiveLog.kd(getTaskName(), "quitIMGroup->success");
                // success
            }
        };

        ILiveSDK.getInstance().getGroupEngine().deleteGroup(param.option.getIMGroupId(), callback);
    }

    @Override
    public void beforeRun() {
        ILiveLog.ki(getTaskName(), "run", new ILiveLog.LogExts()
                .put("taskId", getTaskId()).put("roomId", param.roomId).put("groupId", param.option.getIMGroupId()));
    }
    @Override
    public void run() {
        super.run();
        // The IM request is sent before the AV one, but the code does not depend on which answers
        // first, since the flags are checked after each answer.
        if (param.option.isIMSupport()) {
            enterIMGroup();
        } else {
            // not support imgroup
            bIMGroupReady = true;
        }
        if (param.option.isAVSupport()) {
            enterAVRoom();
        } else {
            // not support avroom
            bAVRoomReady = true;
        }
        // Completes the task here when both sides are off, because no callback will then call
        // checkResult.
        checkResult();
    }

    // build it
    public static class Builder {
        /**
         * The fields are public, so they can be set directly as well as through the chained
         * setters. The option is dereferenced in beforeRun and run, so it must not be null.
         */
        public int roomId;
        public ILiveRoomOption option;
        public ILiveCallBack callBack;

        public CreateRoomTask build() {
            return new CreateRoomTask(this);
        }
        public Builder setCallBack(ILiveCallBack callBack) {
            this.callBack = callBack;
            return this;
        }
        public Builder setOption(ILiveRoomOption option) {
            this.option = option;
            return this;
        }
        public Builder setRoomId(int roomId) {
            this.roomId = roomId;
            return this;
        }
    }
}
