/*
 * Logs in two steps: an IM login through the login engine, then, only if that succeeds, a start of
 * the AV context using user info from the SDK settings. A failed IM login reports the error as
 * IMSDK and finishes the task. A failed context start logs IM out again, reports the error, stops
 * the context and finishes. Only a successful context start calls afterLogin on the room manager
 * and reports success with the value 0.
 */
package com.tencent.ilivesdk.task;

import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveFunc;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.adapter.ContextEngine;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.impl.ILVBRoom;
import com.tencent.qcloud.dr.TXDREventData;

public class LoginTask extends BaseTask {

    /**
     * Holds the Builder itself; its public fields are read directly when the task runs.
     */
    private Builder param;

    private LoginTask(Builder param) {
        super("TaskLogin");
        this.param = param;
    }

    @Override
    public void beforeRun() {
        ILiveLog.ki(getTaskName(), "run", new ILiveLog.LogExts().put("taskId", getTaskId())
                .put("userId", param.userId).put("spearCfg", param.spearCfg));
    }

    @Override
    public void run() {
        super.run();

        ILiveSDK.getInstance().getLoginEngine().login(param.userId, param.userSig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The reported duration comes from getTaskWorkingTime rather than a local start
                // time.
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().retTime(getTaskWorkingTime()).ext(param.userId)
                        .eventId(1104));
                ILiveLog.ki(getTaskName(), "iLiveLogin->im login success", new ILiveLog.LogExts().put("env", TIMManager.getInstance().getEnv()));
                // Config is synced with the same credentials once IM login has succeeded, before
                // the context starts.
                ILiveSDK.getInstance().getReportEngine().syncConfig(param.userId, param.userSig);
                //im登录成功,音视频登录
                startContext(param.userId, param.userSig, param.spearCfg, param.callBack);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ILiveSDK.getInstance().getReportEngine().reportEvent(new TXDREventData().errorCode(errCode).errInfo(errMsg).ext(param.userId).retTime(getTaskWorkingTime()).eventId(1104));
                ILiveLog.ke(getTaskName(), "iLiveLogin", module, errCode, errMsg);
                //通知失败
                ILiveFunc.notifyError(param.callBack, "IMSDK", errCode, errMsg);
                finish();
            }
        });
    }

    /**
     * Takes the credentials and callback as arguments, though run passes param's own values.
     * setUserInfo comes before start, because start itself receives only the log level, spear
     * config and callback.
     */
    private void startContext(String userId, String userSig, String spearCfg, final ILiveCallBack callBack) {
        final ContextEngine contextEngine = ILiveSDK.getInstance().getContextEngine();

        ILiveLog.di(getTaskName(), "startContext");

        //配置SdkContext
        CommonConstants.ILiveUserInfo userInfo = new CommonConstants.ILiveUserInfo();

        // App id, account type, channel mode and SSO host come from SDK-wide settings; only the
        // identifier and signature come from this login.
        userInfo.sdkAppId = ILiveSDK.getInstance().getAppId();
        userInfo.accountType = ILiveSDK.getInstance().getAccountType();

        userInfo.identifier = userId;
        userInfo.userSig = userSig;

        userInfo.channelMode = ILiveSDK.getInstance().getChannelMode();
        userInfo.ssoHost = ILiveSDK.getInstance().getSsoHost();

        contextEngine.setUserInfo(userInfo);

        //启动AVSDK
        contextEngine.start(ILiveLog.getLogLevel(), spearCfg, new ILiveCallBack() {
            // Rollback order: IM logout first, then the caller is told, then the context is
            // stopped and the task finishes.
            @Override
            public void onError(String module, int errCode, String errMsg) {
                //回滚IMSDK
                ILiveSDK.getInstance().getLoginEngine().logout(null);

                //通知失败
                ILiveFunc.notifyError(callBack, module, errCode, errMsg);
                ILiveLog.de(getTaskName(), "startContext", module, errCode, errMsg);
                ILiveSDK.getInstance().getContextEngine().stop(null);
                finish();
            }

            // The room manager is cast to ILVBRoom, so it must be that implementation. afterLogin
            // runs before success is reported.
            @Override
            public void onSuccess(Object data) {
                ((ILVBRoom)ILiveRoomManager.getInstance()).afterLogin();
                ILiveLog.di(getTaskName(), "iLiveLogin->startContext Success");
                //通知登录成功
                ILiveFunc.notifySuccess(callBack, 0);
                finish();
            }
        });
    }

    /**
     * Holder for the login arguments; each setter returns this for chaining, and build passes the
     * Builder itself to the task.
     */
    public static class Builder {
        public String userId;
        public String userSig;
        public String spearCfg;
        public ILiveCallBack callBack;

        public Builder setCallback(ILiveCallBack cb) {
            callBack = cb;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder userSig(String userSig) {
            this.userSig = userSig;
            return this;
        }

        public Builder spearCfg(String spearCfg) {
            this.spearCfg = spearCfg;
            return this;
        }

        public LoginTask build() {
            return new LoginTask(this);
        }
    }
}
