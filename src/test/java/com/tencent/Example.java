/*
 * Drives the SDK end to end under Robolectric, as a host app would. It starts PstnMainActivity,
 * initializes the SDK and logs in on a Dispatch of its own. It then creates, switches and quits
 * rooms through ILiveRoomManager and logs out. Afterwards it runs TILFilter on a blank frame and
 * sends one touch to a MsgListView. Each step prints its outcome rather than asserting it.
 */
package com.tencent;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.ilivefilter.TILFilter;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.core.ILiveSwitchOption;
import com.tencent.ilivesdk.task.BaseTask;
import com.tencent.ilivesdk.task.Dispatch;
import com.tencent.ilivesdk.task.EnableCameraTask;
import com.tencent.ilivesdk.task.LoginTask;
import com.tencent.ilivesdk.task.LogoutTask;
import com.tencent.qcloud.pstnassist.PstnMainActivity;
import com.tencent.qcloud.videocall.ui.utils.MsgListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host app's part, with Robolectric as the Android host, and prints each
 * outcome. Run with mvn -B test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        PstnMainActivity activity = Robolectric.buildActivity(PstnMainActivity.class).setup().get();
        System.out.println("PstnMainActivity resumed: " + activity.isResumed());

        // Must come before any task or room call, since it creates the engines they use.
        ILiveSDK.getInstance().initSdk(1400000001, 8000);
        Dispatch dispatch = new Dispatch();
        queue(dispatch, new LoginTask.Builder().userId("host").userSig("host-sig").setCallback(print("login")).build());

        ILiveRoomOption option = new ILiveRoomOption().outputMode(1);
        option.imGroupId("room-1001");
        // Room calls go through ILiveRoomManager rather than this Dispatch, and the idle after
        // each one lets the engines' answers arrive before the next step.
        ILiveRoomManager.getInstance().createRoom(1001, option, print("createRoom 1001"));
        idle();

        // A ready video view releases the surface, which lets the camera task run.
        dispatch.releaseResource("surfaceview", null);
        queue(dispatch, new EnableCameraTask.Builder().setCameraId(0).setCallback(print("enableCamera 0")).build());

        // Switch options carry no output mode, so the switched room keeps mode 1 from the created
        // room.
        ILiveRoomManager.getInstance().switchRoom(1002, new ILiveSwitchOption().imGroupId("room-1002"), print("switchRoom 1002"));
        idle();
        ILiveRoomManager.getInstance().quitRoom(print("quitRoom"));
        idle();
        // Prints false after a successful quit, since ILVBRoom clears its room record on success.
        System.out.println("in a room: " + ILiveRoomManager.getInstance().isEnterRoom());
        queue(dispatch, new LogoutTask.Builder().callback(print("logout")).build());

        Context context = RuntimeEnvironment.getApplication();
        TILFilter filter = new TILFilter(context);
        filter.setBeauty(5);
        filter.setWhite(3);
        // 24 bytes for a 4x4 frame is one and a half bytes per pixel; TILFilterTest shows 23 bytes
        // refused with -1.
        System.out.println("TILFilter " + filter.getVersion() + ", 4x4 frame: " + filter.processData(new byte[24], 0, 4, 4, 0));
        filter.destroyFilter();

        MotionEvent touch = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0);
        System.out.println("MsgListView handles a touch: " + new MsgListView(context).dispatchTouchEvent(touch));
    }

    private static void queue(Dispatch dispatch, BaseTask task) {
        dispatch.addTask(task);
        dispatch.processTask();
        // Idling the main Looper runs the callbacks posted there, so each step's outcome prints
        // before the next step starts.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ILiveCallBack print(final String step) {
        return new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                System.out.println(step + ": success " + data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                System.out.println(step + ": error " + module + " " + errCode + " " + errMsg);
            }
        };
    }
}
