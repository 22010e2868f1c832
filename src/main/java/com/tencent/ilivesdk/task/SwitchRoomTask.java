/*
 * Moves the caller into another room by running two independent steps, creating the IM group and
 * switching the AV room, and reporting success only after both have finished. Each step sets its
 * own ready flag from its callback, and checkResult fires the caller's callback once both flags
 * are true. A step the option does not ask for is marked ready at once. When one step fails, the
 * task undoes the other step, reports the error and finishes; results that arrive after finishing
 * are logged, or cleaned up in the case of a late group creation.
 */
package com.tencent.ilivesdk.task;

import android.text.TextUtils;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveFunc;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveSwitchOption;
import com.tencent.qcloud.dr.TXDREventData;

public class SwitchRoomTask extends BaseTask {
    /**
     * Holds the settings from the builder; option is read throughout without a null check, so it
     * must be set before run.
     */
    private Builder param;
    /**
     * Completion flags for the two steps, set from SDK callbacks; success needs both to be true.
     */
    private boolean bIMGroupReady = false, bAVRoomReady = false;
    private SwitchRoomTask(Builder param){
        super("TaskSwitchRoom");
        this.param = param;
    }
    /**
     * Collects room id, switch option and callback; build passes the builder itself to the task,
     * so later setter calls on it still change the task's settings.
     */
    public static class Builder{
        public int roomId;
        public ILiveSwitchOption option;
        public ILiveCallBack callBack;
        public Builder setRoomId(int roomId){
            this.roomId = roomId;
            return this;
        }
        public Builder setOption(ILiveSwitchOption option){
            this.option = option;
            return this;
        }
        public Builder setCallBack(ILiveCallBack callBack){
            this.callBack = callBack;
            return this;
        }
        public SwitchRoomTask build(){
            return new SwitchRoomTask(this);
        }
    }

    @Override
    public void beforeRun() {
        ILiveLog.ki(getTaskName(), "run", new ILiveLog.LogExts()
                                .put("taskId", getTaskId())
                                .put("roomId", param.roomId)
                                .put("groupId", param.option.getIMGroupId()));
    }

    @Override
    public void run() {
        super.run();

        // If IM is not needed, its flag is set here so that only the AV result decides the
        // outcome.
        if (param.option.isIMSupport())
            enterIMGroup();
        else
            bIMGroupReady = true;

        if (param.option.isAVSupport()) {
            switchAVRoom();
        }
        else
            bAVRoomReady = true;

        // Succeeds at once only when neither step needed an asynchronous call; otherwise the step
        // callbacks call checkResult again.
        checkResult();
    }
    /**
     * Called after each step completes; while one flag is still false it does nothing, so
     * whichever step finishes last triggers the success notice.
     */
    private void checkResult(){
        if (bAVRoomReady && bIMGroupReady){
            ILiveFunc.notifySuccess(param.callBack, 0);
            finish();
        }
    }

    private void enterIMGroup(){
        ILiveCallBack callBack = new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Reports timing with the group id as extra data before the flag changes, so
                // success is reported even when the task has already failed.
                ILiveSDK.getInstance().getReportEngine().reportEvent(
                        new TXDREventData().retTime(getTaskWorkingTime())
                                .ext(param.option.getIMGroupId()).eventId(1105));
                bIMGroupReady = true;
                ILiveLog.ki(getTaskName(), "enterIMGroup->succuess",
                        new ILiveLog.LogExts()
                                .put("bAVRoomReady", bAVRoomReady));
                // An AV failure that finished the task first tried to delete the group before it
                // was made, so it is deleted now.
                if (isTaskCompleted())
                    quitIMGroup();
                // If the AV step failed earlier, bAVRoomReady is still false here, so no success
                // is reported after the error.
                checkResult();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                //判断task是否执行完成, 若完成，则不处理这个错误
                if (isTaskCompleted()){
                    ILiveLog.dw(getTaskName(), "enterIMGroup->ignore",
                            new ILiveLog.LogExts().put("module", module)
                                    .put("errCode", errCode)
                                    .put("errMsg", errMsg));
                    return;
                }
                // Reports even errors that are later treated as success, such as the code handled
                // below.
                ILiveSDK.getInstance().getReportEngine().reportEvent(
                        new TXDREventData().errorCode(errCode)
                                .errInfo(errMsg).ext(param.option.getIMGroupId())
                                .retTime(getTaskWorkingTime()).eventId(1105));

                // This code is treated like a success, so the task goes on waiting for the AV step
                // rather than failing.
                if (errCode == 10025) {
                    //群组已存在
                    ILiveLog.dw(getTaskName(), "enterIMGroup->exist", new ILiveLog.LogExts().put("bAVRoomReady", bAVRoomReady));
                    bIMGroupReady = true;
                    checkResult();
                }
                else {
                    ILiveLog.ke(getTaskName(), "enterIMGroup", "IMSDK", errCode, errMsg);
                    // Undoes the AV step, which may still be in progress, before reporting the IM
                    // error; the exit result itself is not passed to the caller.
                    quitAVRoom(null);
                    ILiveFunc.notifyError(param.callBack, "IMSDK", errCode, errMsg);
                    finish();
                }
            }
        };
        ILiveLog.ki(getTaskName(), "enterIMGroup", new ILiveLog.LogExts().put("groupId", param.option.getIMGroupId()).put("groupType", param.option.getGroupType()));
        // The group id is used as both the id and the name of the group.
        ILiveSDK.getInstance().getGroupEngine().createGroup(param.option.getIMGroupId(),
                param.option.getIMGroupId(), param.option.getGroupType(), callBack);
    }

    /**
     * Leaves the current AV room; callBack receives the exit result and may be null, as in the IM
     * failure path.
     */
    private void quitAVRoom(final ILiveCallBack callBack){
        ILiveLog.ki(getTaskName(), "quitAVRoom->enter");
        //退出房间
        final long uTimeExit = System.currentTimeMillis();
        // Audio is stopped before the exit request is sent.
        ILiveSDK.getInstance().getAudioEngine().stop(null);
        ILiveSDK.getInstance().getContextEngine().exitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                ILiveLog.ki(getTaskName(), "quitAVRoom->onSuccess");
                ILiveFunc.notifySuccess(callBack, 0);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ILiveSDK.getInstance().getReportEngine().reportEvent(
                        new TXDREventData().roomId(param.roomId)
                                .retTime(System.currentTimeMillis() - uTimeExit)
                                .errorCode(errCode)
                                .errInfo(errMsg)
                                .eventId(1110));
                ILiveLog.ke(getTaskName(), "quitAVRoom", module, errCode, errMsg);
                ILiveFunc.notifyError(callBack, module, errCode, errMsg);
            }
        });
    }

    private void quitIMGroup(){
        // Skips deletion when there is no option, IM is off, or the group id is empty; it is
        // called from both failure paths, whether or not the group exists yet.
        if (param.option == null || !param.option.isIMSupport() || TextUtils.isEmpty(param.option.getIMGroupId())) return;
        ILiveLog.ki(getTaskName(), "quitIMGroup");
        final long uTimeQuit = System.currentTimeMillis();
        ILiveCallBack callBack = new ILiveCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                ILiveSDK.getInstance().getReportEngine().reportEvent(
                        new TXDREventData().errorCode(errCode)
                                .errInfo(errMsg).ext(param.option.getIMGroupId())
                                .retTime(System.currentTimeMillis() - uTimeQuit).eventId(1111));
                ILiveLog.kw(getTaskName(), "quitIMGroup->failed", new ILiveLog.LogExts().put("module", module).put("errCode", errCode).put("errMsg", errMsg));
            }

            @Override
            public void onSuccess(Object data) {
                ILiveSDK.getInstance().getReportEngine().reportEvent(
                        new TXDREventData().ext(param.option.getIMGroupId())
                                .retTime(System.currentTimeMillis() - uTimeQuit).eventId(1111));
                ILiveLog.kd(getTaskName(), "quitIMGroup->success");
            }
        };
        // The delete result is only reported and logged, never passed to the caller.
        ILiveSDK.getInstance().getGroupEngine().deleteGroup(param.option.getIMGroupId(), callBack);
    }

    private void switchAVRoom(){
        ILiveLog.ki(getTaskName(), "switchAVRoom->enter");
        // Passing only the room id, the context engine switches the AV room in place instead of
        // exiting and entering again.
        ILiveSDK.getInstance().getContextEngine().switchRoom(param.roomId, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // There is no completed-task check here, so a late success after an IM failure
                // sets the flag, but checkResult still finds bIMGroupReady false.
                bAVRoomReady = true;
                checkResult();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // After an IM failure has finished the task, a late AV error is only logged.
                if (isTaskCompleted()) {
                    ILiveLog.dw(getTaskName(), "switchAVRoom->ignore",
                            new ILiveLog.LogExts().put("module", module)
                                    .put("errCode", errCode)
                                    .put("errMsg", errMsg));
                    return;
                }
                // The module is always given as AVSDK, whatever module the engine names.
                ILiveFunc.notifyError(param.callBack, "AVSDK", errCode, errMsg);
                // Deletes the group this task may have created; if creation is still pending, the
                // IM success callback does this instead.
                quitIMGroup();
                finish();
            }
        });
    }

}
