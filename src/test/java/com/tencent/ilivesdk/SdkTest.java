/*
 * Before each test, re-runs initSdk so the engines are new, and makes a fresh Dispatch for tasks.
 * Its helpers run a task or room call and then idle the main Looper, so results are already
 * recorded when they return. Its accessors cast the engines back to the classes initSdk installs,
 * for inspection.
 */
package com.tencent.ilivesdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ilivesdk.adapter.AVEngineStandIn;
import com.tencent.ilivesdk.adapter.ReportServerStandIn;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.task.BaseTask;
import com.tencent.ilivesdk.task.Dispatch;
import com.tencent.ilivesdk.task.LoginTask;
import com.tencent.qcloud.dr.TXDREventData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Test base: a fresh SDK and a Dispatch of the caller's own, with the main Looper idled after each
 * step so the engines' answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    protected Dispatch dispatch;

    @Before
    public void initSdk() {
        ILiveSDK.getInstance().initSdk(1400000001, 8000);
        dispatch = new Dispatch();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void run(BaseTask task) {
        dispatch.addTask(task);
        dispatch.processTask();
        idle();
    }

    protected Outcome login(String userId) {
        Outcome outcome = new Outcome();
        // The signature is derived from the user id; for example, host gives host-sig.
        run(new LoginTask.Builder().userId(userId).userSig(userId + "-sig").setCallback(outcome).build());
        return outcome;
    }

    protected static Outcome createRoom(int roomId, String groupId) {
        ILiveRoomOption option = new ILiveRoomOption().outputMode(1);
        option.imGroupId(groupId);
        Outcome outcome = new Outcome();
        // Static because room calls go through the room manager, not the test's Dispatch.
        ILiveRoomManager.getInstance().createRoom(roomId, option, outcome);
        idle();
        return outcome;
    }

    protected static boolean isLogin() {
        return ILiveSDK.getInstance().getLoginEngine().isLogin();
    }

    protected static AVEngineStandIn avEngine() {
        // The cast holds only while initSdk installs AVEngineStandIn as the context engine; any
        // other wiring would throw ClassCastException here.
        return (AVEngineStandIn) ILiveSDK.getInstance().getContextEngine();
    }

    /** Each report as eventId:errCode, in the order sent. */
    protected static List<String> reports() {
        List<String> reports = new ArrayList<>();
        for (TXDREventData data : reportServer().getEvents()) {
            // For example, an event with id 1105 and errCode 10025 becomes 1105:10025.
            reports.add(data.getEventId() + ":" + data.getErrCode());
        }
        return reports;
    }

    protected static ReportServerStandIn reportServer() {
        return (ReportServerStandIn) ILiveSDK.getInstance().getReportEngine();
    }

    /** Records each outcome a callback receives, as "success data" or "error module code". */
    public static class Outcome implements ILiveCallBack<Object> {
        public final List<String> received = new ArrayList<>();

        @Override
        public void onSuccess(Object data) {
            // String concatenation means null data is recorded as "success null".
            received.add("success " + data);
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
            // errMsg is dropped, so tests compare only the module and code, for example "error
            // IMSDK 20001".
            received.add("error " + module + " " + errCode);
        }
    }
}
