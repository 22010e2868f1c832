/*
 * Drives LoginTask and LogoutTask on top of SdkTest and checks three things: the caller's answer,
 * the login state and the data reports. reports() reads each report as "eventId:errCode", so
 * "1104:0" is event 1104 with code 0.
 */
package com.tencent.ilivesdk.task;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.SdkTest;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import org.junit.Test;

public class LoginLogoutTest extends SdkTest {
    @Test
    public void loginSignsInToIMThenStartsTheContext() {
        Outcome outcome = login("host");

        assertEquals(asList("success 0"), outcome.received);
        assertTrue(isLogin());
        // A successful login sends one report, event 1104 with code 0, and passes the user id to
        // syncConfig.
        assertEquals(asList("1104:0"), reports());
        assertEquals("host", reportServer().getSyncedUserId());
    }

    @Test
    public void imRefusalReachesTheCallerAsIMSDKWithItsReport() {
        Outcome outcome = new Outcome();
        // An empty userSig makes IMServiceStandIn refuse the login with 20001. The caller gets
        // this error under IMSDK, and the report carries the message, with the user id in ext.
        run(new LoginTask.Builder().userId("host").userSig("").setCallback(outcome).build());

        assertEquals(asList("error IMSDK 20001"), outcome.received);
        assertFalse(isLogin());
        assertEquals(asList("1104:20001"), reports());
        assertEquals("user id and userSig are required", reportServer().getEvents().get(0).getErrInfo());
        assertEquals("host", reportServer().getEvents().get(0).getExt());
    }

    @Test
    public void contextRefusalLogsIMBackOut() {
        // An sdkAppId of 0 makes AVEngineStandIn refuse to start with 30001; the login then fails
        // and the user ends up logged out of IM as well.
        ILiveSDK.getInstance().initSdk(0, 8000);

        Outcome outcome = login("host");

        assertEquals(asList("error AVSDK 30001"), outcome.received);
        assertFalse(isLogin());
    }

    @Test
    public void logoutInsideARoomQuitsItFirst() {
        login("host");
        createRoom(1001, "g1");

        Outcome outcome = new Outcome();
        run(new LogoutTask.Builder().callback(outcome).build());

        assertEquals(asList("success 0"), outcome.received);
        assertFalse(ILiveRoomManager.getInstance().isEnterRoom());
        assertFalse(isLogin());
        // Quitting the room first is what adds the 1112:0 report.
        assertTrue(reports().contains("1112:0"));
    }

    @Test
    public void logoutOutsideARoomSkipsTheQuit() {
        login("host");

        Outcome outcome = new Outcome();
        run(new LogoutTask.Builder().callback(outcome).build());

        assertEquals(asList("success 0"), outcome.received);
        assertFalse(isLogin());
        // Only the login's own report is present, so no room quit was reported.
        assertEquals(asList("1104:0"), reports());
    }

    @Test
    public void logoutWhenLoggedOutAnswers8009() {
        Outcome outcome = new Outcome();
        run(new LogoutTask.Builder().callback(outcome).build());

        // Logging out while logged out answers 8009 under ILiveSDK.
        assertEquals(asList("error ILiveSDK 8009"), outcome.received);
    }
}
