/*
 * Tests how EventListenerSender fans events out. Each notify method must call the matching
 * ILiveEventHandler method with the same arguments on every registered handler, once per handler
 * and in registration order. A Recorder logs each call into the shared heard list as the handler
 * name, the event name and the bracketed arguments, so one list captures the order across
 * handlers. The last test checks that clearing and adding handlers from inside a callback affects
 * only the next notify.
 */
package com.tencent.ilivesdk.listener;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventListenerSenderTest {
    private final EventListenerSender sender = new EventListenerSender();
    /**
     * Shared by all Recorders in a test, so its order shows which handler heard what first.
     */
    private final List<String> heard = new ArrayList<>();

    /** Records each event it hears as its name, the handler's name and the arguments. */
    private class Recorder extends ILiveEventHandler {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        private void hear(String event, Object... args) {
            // asList on the varargs gives entries such as "a cameraUpdate[1, true]", since
            // List.toString brackets the arguments and separates them with a comma and a space.
            heard.add(name + " " + event + asList(args));
        }

        /**
         * Every handler method is overridden, so an event dispatched to the wrong method still
         * shows up in heard under that method's own name.
         */
        @Override public void onTILiveCameraFailed(String m, int c, String e) { hear("cameraFailed", m, c, e); }
        @Override public void onTILiveCameraUpdate(int id, boolean on) { hear("cameraUpdate", id, on); }
        @Override public void onTILiveCreateRoomFailed(int r, String m, int c, String e) { hear("createFailed", r, m, c, e); }
        @Override public void onTILiveCreateRoomSuccess(int r, String g) { hear("createSuccess", r, g); }
        @Override public void onTILiveForceOffline(String u, String m, int c, String e) { hear("forceOffline", u, m, c, e); }
        @Override public void onTILiveJoinRoomFailed(int r, String m, int c, String e) { hear("joinFailed", r, m, c, e); }
        @Override public void onTILiveJoinRoomSuccess(int r, String g) { hear("joinSuccess", r, g); }
        @Override public void onTILiveLoginFailed(String u, String m, int c, String e) { hear("loginFailed", u, m, c, e); }
        @Override public void onTILiveLoginSuccess(String u) { hear("loginSuccess", u); }
        @Override public void onTILiveLogoutFailed(String u, String m, int c, String e) { hear("logoutFailed", u, m, c, e); }
        @Override public void onTILiveLogoutSuccess(String u) { hear("logoutSuccess", u); }
        @Override public void onTILiveQuitRoomFailed(int r, String m, int c, String e) { hear("quitFailed", r, m, c, e); }
        @Override public void onTILiveQuitRoomSuccess(int r, String g) { hear("quitSuccess", r, g); }
        @Override public void onTILiveRecvVideoEvent(int v, String u) { hear("recvVideo", v, u); }
        @Override public void onTILiveRoomDisconnected(int r, String m, int c, String e) { hear("disconnected", r, m, c, e); }
        @Override public void onTILiveRoomHasAudio(int r, String u) { hear("hasAudio", r, u); }
        @Override public void onTILiveRoomHasVideo(int r, int v, String u) { hear("hasVideo", r, v, u); }
        @Override public void onTILiveRoomMemberIn(int r, String g, String u) { hear("memberIn", r, g, u); }
        @Override public void onTILiveRoomMemberOut(int r, String g, String u) { hear("memberOut", r, g, u); }
        @Override public void onTILiveRoomNoAudio(int r, String u) { hear("noAudio", r, u); }
        @Override public void onTILiveRoomNoVideo(int r, int v, String u) { hear("noVideo", r, v, u); }
    }

    @Test
    public void eachNotifyReachesEveryHandlerOnceInOrder() {
        Recorder a = new Recorder("a");
        sender.addEventHandler(a);
        sender.addEventHandler(new Recorder("b"));
        // a is registered twice, so a handler added twice must still hear each event only once.
        sender.addEventHandler(a);

        sender.notifyLoginSuccess("u");

        // The order is a then b, the order of first registration.
        assertEquals(asList("a loginSuccess[u]", "b loginSuccess[u]"), heard);
    }

    @Test
    public void eachNotifyCallsItsOwnEventWithItsArguments() {
        sender.addEventHandler(new Recorder("a"));

        // Numbers differ from call to call where they can, for example 3 to 8 and 10 as error
        // codes, so an argument passed to the wrong slot or event shows up as a mismatch.
        sender.notifyCameraFailed("M", 1, "e");
        sender.notifyCameraUpdate(1, true);
        sender.notifyCreateRoomFailed(2, "M", 3, "e");
        sender.notifyCreateRoomSuccess(2, "g");
        sender.notifyForceOffline("u", "M", 4, "e");
        sender.notifyJoinRoomFailed(2, "M", 5, "e");
        sender.notifyJoinRoomSuccess(2, "g");
        sender.notifyLoginFailed("u", "M", 6, "e");
        // notifyLoginSuccess is not called here because the first test covers it.
        sender.notifyLogoutFailed("u", "M", 7, "e");
        sender.notifyLogoutSuccess("u");
        sender.notifyQuitRoomFailed(2, "M", 8, "e");
        sender.notifyQuitRoomSuccess(2, "g");
        sender.notifyRecvVideoEvent(9, "u");
        sender.notifyRoomDisconnected(2, "M", 10, "e");
        sender.notifyRoomHasAudio(2, "u");
        sender.notifyRoomHasVideo(2, 11, "u");
        sender.notifyRoomMemberIn(2, "g", "u");
        sender.notifyRoomMemberOut(2, "g", "u");
        sender.notifyRoomNoAudio(2, "u");
        sender.notifyRoomNoVideo(2, 12, "u");

        assertEquals(asList("a cameraFailed[M, 1, e]", "a cameraUpdate[1, true]", "a createFailed[2, M, 3, e]",
                "a createSuccess[2, g]", "a forceOffline[u, M, 4, e]", "a joinFailed[2, M, 5, e]",
                "a joinSuccess[2, g]", "a loginFailed[u, M, 6, e]", "a logoutFailed[u, M, 7, e]",
                "a logoutSuccess[u]", "a quitFailed[2, M, 8, e]", "a quitSuccess[2, g]", "a recvVideo[9, u]",
                "a disconnected[2, M, 10, e]", "a hasAudio[2, u]", "a hasVideo[2, 11, u]", "a memberIn[2, g, u]",
                "a memberOut[2, g, u]", "a noAudio[2, u]", "a noVideo[2, 12, u]"), heard);
    }

    @Test
    public void changesDuringANotifyApplyFromTheNext() {
        sender.addEventHandler(new Recorder("a") {
            @Override
            public void onTILiveLogoutSuccess(String u) {
                // Records the event first, so a's entry appears before the handler list changes.
                super.onTILiveLogoutSuccess(u);
                // Clearing and adding during dispatch must neither stop b from hearing u nor let c
                // hear it.
                sender.clearEventHandler();
                sender.addEventHandler(new Recorder("c"));
            }
        });
        sender.addEventHandler(new Recorder("b"));

        sender.notifyLogoutSuccess("u");
        sender.notifyLogoutSuccess("v");

        // b still hears u even though it is cleared mid-notify, and c, added during that notify,
        // hears only v. The notify therefore works over the handlers as they stood when it began.
        assertEquals(asList("a logoutSuccess[u]", "b logoutSuccess[u]", "c logoutSuccess[v]"), heard);
    }
}
