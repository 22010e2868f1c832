/*
 * Tests EnableCameraTask on top of SdkTest. The camera helper builds the task with a camera id and
 * an autoEnable flag, runs it, and returns the Outcome, which collects each answer as "success
 * data" or "error module code". The task waits on the surfaceview resource, so every test releases
 * it before checking the result.
 */
package com.tencent.ilivesdk.task;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.ilivesdk.SdkTest;
import com.tencent.ilivesdk.adapter.AVEngineStandIn;

import org.junit.Test;

public class EnableCameraTaskTest extends SdkTest {
    private Outcome camera(int cameraId, boolean autoEnable) {
        Outcome outcome = new Outcome();
        run(new EnableCameraTask.Builder().setCameraId(cameraId).setAutoEnable(autoEnable).setCallback(outcome).build());
        return outcome;
    }

    @Test
    public void cameraTurnsOnInsideARoomOnceTheSurfaceIsReleased() {
        login("host");
        createRoom(1001, "g1");

        Outcome outcome = camera(1, true);
        // No answer has arrived yet, because the task is still held on surfaceview.
        assertTrue(outcome.received.isEmpty());

        dispatch.releaseResource("surfaceview", null);
        dispatch.processTask();
        idle();

        assertEquals(asList("success 1"), outcome.received);
        assertEquals(1, avEngine().getCameraId());
    }

    @Test
    public void cameraIdsSelectOnOffOrRefusal() {
        login("host");
        dispatch.releaseResource("surfaceview", null);
        // Turning camera 0 on first means the next call with -1 turns it off again, which answers
        // success with -1.
        camera(0, false);

        assertEquals(asList("success -1"), camera(-1, false).received);
        assertEquals(AVEngineStandIn.CAMERA_OFF, avEngine().getCameraId());
        // Camera id 2 is refused with error 8022 under the ILiveSDK module.
        assertEquals(asList("error ILiveSDK 8022"), camera(2, false).received);
    }

    @Test
    public void autoEnableOutsideARoomAnswers8008AndTheQueueMovesOn() {
        login("host");
        dispatch.releaseResource("surfaceview", null);

        assertEquals(asList("error ILiveSDK 8008"), camera(0, true).received);
        // The refused task still left the queue, because the next task answers success.
        assertEquals(asList("success 0"), camera(0, false).received);
    }
}
