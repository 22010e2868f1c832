/*
 * Logs out by first quitting the current room, if the room manager reports one is entered, then
 * logging out of IM and stopping the AV context. A failed room quit is only reported as an event,
 * and logout goes on either way. If IM is already logged out, error 8009 goes to the callback and
 * the context is still stopped with no listener, so the caller hears only that error. Otherwise
 * the IM logout starts and stopContext follows at once, carrying the caller's callback.
 */
package com.tencent.ilivesdk.task;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveFunc;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.qcloud.dr.TXDREventData;

public class LogoutTask extends BaseTask {

    private Builder param;

    private LogoutTask(Builder param) {
        super("TaskLogout");
        this.param = param;
    }

    public static class Builder {
        public ILiveCallBack callBack;

        public Builder callback(ILiveCallBack cb) {
            callBack = cb;
            return this;
        }

        public LogoutTask build() {
            return new LogoutTask(this);
        }
    }

    @Override
    public void run() {
        super.run();
        // Both quitRoom outcomes lead to logoutSDK; they differ only in whether the report carries
        // an error.
        if (ILiveRoomManager.getInstance().isEnterRoom()) {
            ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().retTime(getTaskWorkingTime()).eventId(1112));
                    logoutSDK();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().errorCode(errCode).errInfo(errMsg)
                            .retTime(getTaskWorkingTime()).eventId(1112));
                    logoutSDK();
                }
            });
        } else {
            logoutSDK();
        }
    }

    private void logoutSDK(){
        if (!ILiveSDK.getInstance().getLoginEngine().isLogin()){
            ILiveLog.ke(getTaskName(), "logoutIM", "ILiveSDK", 8009, "im logout already");
            ILiveFunc.notifyError(param.callBack, "ILiveSDK", 8009, "im logout already");
            //im未登录,不需要登出im，只停止Context
            stopContext(null);
        }else {
            // The IM logout's result matters only on error, which is sent to the caller and
            // finishes the task; success is just logged.
            ILiveSDK.getInstance().getLoginEngine().logout(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    ILiveLog.ki(getTaskName(), "logoutIM->onSuccess");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    ILiveLog.ke(getTaskName(), "logoutIM", module, errCode, errMsg);
                    //通知失败
                    ILiveFunc.notifyError(param.callBack, "IMSDK", errCode, errMsg);
                    finish();
                }
            });
            // Called right after logout is requested, without waiting for its callback. The
            // context stop's result is what reports success to the caller.
            stopContext(param.callBack);
        }
    }

    /**
     * 停止Context的操作
     */
    void stopContext(final ILiveCallBack logoutListener) {
        ILiveLog.di(getTaskName(), "stopContext->enter");
        // Both outcomes finish the task. logoutListener is null when IM was already logged out, so
        // in that case nothing more reaches the caller.
        ILiveSDK.getInstance().getContextEngine().stop(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                ILiveLog.ki(getTaskName(), "stopContext->success");
                ILiveFunc.notifySuccess(logoutListener, 0);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ILiveLog.ke(getTaskName(), "stopContext", module, errCode, errMsg);
                //通知失败
                ILiveFunc.notifyError(logoutListener, module, errCode, errMsg);
                finish();
            }
        });
    }
}
