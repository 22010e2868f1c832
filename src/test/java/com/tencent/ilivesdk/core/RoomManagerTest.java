/*
 * Tests each room call against the engines that initSdk installs. Each test checks the callback
 * outcome, the AV room id and audio state, the report sequence, and whether the IM group still
 * stands afterwards. Logging in as host or guest sets the role. The failure cases stop the AV
 * context or pass bad group ids, to show that the side which succeeded is undone.
 */
package com.tencent.ilivesdk.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.SdkTest;
import com.tencent.ilivesdk.adapter.AVEngineStandIn;

import org.junit.Test;

public class RoomManagerTest extends SdkTest {
    private final ILiveRoomManager rooms = ILiveRoomManager.getInstance();

    private static ILiveRoomOption option(String groupId) {
        // Output mode 1 differs from the default 0, so the audio engine's mode shows whether the
        // option was applied.
        ILiveRoomOption option = new ILiveRoomOption().outputMode(1);
        option.imGroupId(groupId);
        return option;
    }

    private Outcome joinRoom(int roomId, String groupId) {
        Outcome outcome = new Outcome();
        rooms.joinRoom(roomId, option(groupId), outcome);
        idle();
        return outcome;
    }

    private Outcome switchRoom(int roomId, String groupId) {
        Outcome outcome = new Outcome();
        rooms.switchRoom(roomId, new ILiveSwitchOption().imGroupId(groupId), outcome);
        idle();
        return outcome;
    }

    private Outcome quitRoom() {
        Outcome outcome = new Outcome();
        rooms.quitRoom(outcome);
        idle();
        return outcome;
    }

    /** Creates a group directly on the IM service; a success shows that no such group stood. */
    private static Outcome createGroup(String groupId) {
        Outcome outcome = new Outcome();
        ILiveSDK.getInstance().getGroupEngine().createGroup(groupId, groupId, "AVChatRoom", outcome);
        idle();
        return outcome;
    }

    private static AVEngineStandIn.Audio audio() {
        return (AVEngineStandIn.Audio) ILiveSDK.getInstance().getAudioEngine();
    }

    private static void stopContext() {
        // Stopping the context makes later AV room entries fail, which the tests see as AVSDK
        // 30002.
        ILiveSDK.getInstance().getContextEngine().stop(null);
        idle();
    }

    @Test
    public void createRoomMakesTheGroupAndEntersTheAVRoom() {
        login("host");

        assertEquals(asList("success 0"), createRoom(1001, "g1").received);
        assertTrue(rooms.isEnterRoom());
        assertEquals(1001, avEngine().getRoomId());
        assertEquals(1, audio().getOutputMode());
        // Comparing the exact list also shows that no extra report went out, such as the 1111 the
        // undo cases send.
        assertEquals(asList("1104:0", "1105:0", "1101:0"), reports());
    }

    @Test
    public void createRoomTakesAnExistingGroupAsReady() {
        login("host");
        createGroup("g1");

        assertEquals(asList("success 0"), createRoom(1001, "g1").received);
        // 10025 is what the IM service returns for an existing group, as
        // memberQuitLeavesTheGroupStanding shows; the create still succeeds.
        assertTrue(reports().contains("1105:10025"));
    }

    @Test
    public void createRoomUndoesEachSideWhenTheOtherFails() {
        login("host");
        assertEquals(asList("error IMSDK 20001"), createRoom(1001, "").received);
        assertFalse(avEngine().isInRoom());

        // With the context stopped, an empty group id still gives the IM error 20001. A valid id
        // g1 gets AVSDK 30002, and its new group is deleted again, as the later createGroup
        // success shows.
        stopContext();
        assertEquals(asList("error IMSDK 20001"), createRoom(1001, "").received);
        assertEquals(asList("error AVSDK 30002"), createRoom(1001, "g1").received);
        assertFalse(audio().isRunning());
        assertTrue(reports().contains("1111:0"));
        assertEquals(asList("success g1"), createGroup("g1").received);
        assertFalse(rooms.isEnterRoom());
    }

    @Test
    public void joinRoomEntersAnotherUsersGroup() {
        login("host");
        createGroup("g1");
        login("guest");

        assertEquals(asList("success 0"), joinRoom(1001, "g1").received);
        assertTrue(rooms.isEnterRoom());
        assertEquals(1001, avEngine().getRoomId());
        assertTrue(reports().containsAll(asList("1106:0", "1101:0")));
    }

    @Test
    public void joinRoomTakesAlreadyInTheGroupAsReady() {
        login("host");
        createGroup("g1");

        assertEquals(asList("success 0"), joinRoom(1001, "g1").received);
        // host already belongs to g1, which it created, so the join reports 1106 with 10025 and
        // still succeeds.
        assertTrue(reports().contains("1106:10025"));
    }

    @Test
    public void joinRoomUndoesEachSideWhenTheOtherFails() {
        login("host");
        createGroup("g1");
        login("guest");
        // 20003 comes from joining a group id that no one created.
        assertEquals(asList("error IMSDK 20003"), joinRoom(1001, "missing").received);
        assertFalse(avEngine().isInRoom());

        stopContext();
        // g1 exists, so only the AV side fails; the undo stops audio and sends report 1111.
        assertEquals(asList("error AVSDK 30002"), joinRoom(1001, "g1").received);
        assertFalse(audio().isRunning());
        assertTrue(reports().contains("1111:0"));
        assertFalse(rooms.isEnterRoom());
    }

    @Test
    public void switchRoomMovesToTheNewGroupAndRoom() {
        login("host");
        createRoom(1001, "g1");

        assertEquals(asList("success 0"), switchRoom(1002, "g2").received);
        assertEquals(1002, avEngine().getRoomId());
        // Quitting as host deletes g2, the switched-to group, so creating it afterwards succeeds.
        quitRoom();
        assertEquals(asList("success g2"), createGroup("g2").received);
    }

    @Test
    public void switchRoomUndoesEachSideWhenTheOtherFails() {
        login("host");
        // Outside any room the AV switch is refused with 30004, and g2 is not left behind, so it
        // can be created afresh.
        assertEquals(asList("error AVSDK 30004"), switchRoom(1002, "g2").received);
        assertEquals(asList("success g2"), createGroup("g2").received);

        createRoom(1001, "g1");
        // With room 1001 entered, an empty group id fails on IM with 20001, and the AV side ends
        // up in no room at all.
        assertEquals(asList("error IMSDK 20001"), switchRoom(1002, "").received);
        assertFalse(avEngine().isInRoom());
    }

    @Test
    public void hostQuitDeletesTheGroupAndLeavesTheRoom() {
        login("host");
        createRoom(1001, "g1");

        assertEquals(asList("success 0"), quitRoom().received);
        assertFalse(rooms.isEnterRoom());
        assertFalse(audio().isRunning());
        assertFalse(avEngine().isInRoom());
        assertTrue(reports().contains("1111:0"));
        assertEquals(asList("success g1"), createGroup("g1").received);
    }

    @Test
    public void memberQuitLeavesTheGroupStanding() {
        login("host");
        createGroup("g1");
        login("guest");
        joinRoom(1001, "g1");

        assertEquals(asList("success 0"), quitRoom().received);
        assertTrue(reports().contains("1111:0"));
        // g1 still stands after the guest left, so creating it fails with IMSDK 10025.
        assertEquals(asList("error IMSDK 10025"), createGroup("g1").received);
    }

    @Test
    public void quitOutsideARoomPassesOnTheAVRefusal() {
        login("host");

        // A quit task runs even with no room recorded; the AV refusal reaches the caller, and
        // report 1110 carries the same code.
        assertEquals(asList("error AVSDK 30004"), quitRoom().received);
        assertTrue(reports().contains("1110:30004"));
    }

    @Test
    public void freshLoginStartsOutsideAnyRoom() {
        login("host");
        createRoom(1001, "g1");

        // The second login leaves the manager outside any room, although no quit ran.
        login("host");

        assertFalse(rooms.isEnterRoom());
    }
}
