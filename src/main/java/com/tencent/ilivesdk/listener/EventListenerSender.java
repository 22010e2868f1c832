/*
 * Fans out login, room, camera, audio and video, and member events to the ILiveEventHandler
 * objects registered here. Handlers live in one instance list in registration order;
 * addEventHandler grows it and clearEventHandler empties it. Each notify method copies that list,
 * writes one ILiveLog entry with the event name, its arguments and the copy's size, then calls the
 * matching ILiveEventHandler callback on each handler in order. Callers iterate the copy, so
 * registration changes made from inside a callback take effect from the next notify call on.
 */
package com.tencent.ilivesdk.listener;

import com.tencent.ilivesdk.core.ILiveLog;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 消息代理类
 */
public class EventListenerSender {
    /**
     * Log tag passed as the first argument to every ILiveLog.ki call in this class.
     */
    private final String TAG = "EventListenerSender";

    /**
     * Registered handlers in insertion order, which is also the order callbacks are delivered in;
     * addEventHandler keeps entries unique, and notify methods read this list only through
     * per-call copies.
     */
    private LinkedList<ILiveEventHandler> mEventHandlers = new LinkedList<>();

    /**
     * Registers a handler once; registering the same handler again leaves the list and its order
     * unchanged.
     */
    public void addEventHandler(ILiveEventHandler eventHandler) {
        // contains() compares with equals(), which for ILiveEventHandler itself is object
        // identity, so two distinct instances are both added unless a subclass overrides equals().
        // Example: add(a), add(b), add(a) leaves [a, b].
        if (!mEventHandlers.contains(eventHandler)) {
            mEventHandlers.add(eventHandler);
        }
    }

    /**
     * Drops every handler at once; later notify calls reach none of them, but a notify already
     * running still finishes delivering to its own copy.
     */
    public void clearEventHandler() {
        mEventHandlers.clear();
    }

    /**
     * Relays a camera failure, with its module, error code and message, to each handler's
     * onTILiveCameraFailed.
     */
    public void notifyCameraFailed(String module, int errCode, String errMsg) {
        // Snapshot: iterating a copy means a handler that calls addEventHandler or
        // clearEventHandler during its callback cannot cause a ConcurrentModificationException
        // here. Example: with [a, b], if a clears the list, b is still called for this event, and
        // the next notify logs handlerSize 0 and calls no one.
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        // Logged before any handler runs, so the entry is written even if a callback throws;
        // handlerSize is the copy's size, the number of callbacks about to be made.
        ILiveLog.ki(TAG, "notifyCameraFailed", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("module", module)
                .put("errCode", errCode)
                .put("errMsg", errMsg));

        // Calls run synchronously on the calling thread in registration order; an exception from
        // one handler leaves this method, and the rest of the copy is not called.
        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveCameraFailed(module, errCode, errMsg);
        }
    }

    /**
     * Reports a camera being switched on or off; bOn is logged under the key enable and passed
     * unchanged as the callback's isOpen.
     */
    public void notifyCameraUpdate(int cameraId, boolean bOn) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyCameraUpdate", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("cameraId", cameraId)
                .put("enable", bOn));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveCameraUpdate(cameraId, bOn);
        }
    }

    /**
     * Room creation failure; roomId comes first, followed by the same module, code and message
     * trio used by the other failure notifications.
     */
    public void notifyCreateRoomFailed(int roomId, String module, int errCode, String errMsg) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyCreateRoomFailed", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("module", module)
                .put("errCode", errCode)
                .put("errMsg", errMsg));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveCreateRoomFailed(roomId, module, errCode, errMsg);
        }
    }

    /**
     * Room creation success, pairing the numeric roomId with its groupId string.
     */
    public void notifyCreateRoomSuccess(int roomId, String groupId) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyCreateRoomSuccess", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("groupId", groupId));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveCreateRoomSuccess(roomId, groupId);
        }
    }

    /**
     * Forced offline for userId, delivered with the module, code and message that go with it.
     */
    public void notifyForceOffline(String userId, String module, int errCode, String errMsg) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyForceOffline", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("userId", userId)
                .put("module", module)
                .put("errCode", errCode)
                .put("errMsg", errMsg));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveForceOffline(userId, module, errCode, errMsg);
        }
    }

    /**
     * Join failure, with the same argument shape and order as notifyCreateRoomFailed.
     */
    public void notifyJoinRoomFailed(int roomId, String module, int errCode, String errMsg) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyJoinRoomFailed", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("module", module)
                .put("errCode", errCode)
                .put("errMsg", errMsg));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveJoinRoomFailed(roomId, module, errCode, errMsg);
        }
    }

    /**
     * Join success; like creation success, it carries roomId and groupId.
     */
    public void notifyJoinRoomSuccess(int roomId, String groupId) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyJoinRoomSuccess", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("groupId", groupId));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveJoinRoomSuccess(roomId, groupId);
        }
    }

    /**
     * Login failure; handlers receive userId along with module, code and message.
     */
    public void notifyLoginFailed(String userId, String module, int errCode, String errMsg) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyLoginFailed", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("module", module)
                .put("errCode", errCode)
                .put("errMsg", errMsg));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveLoginFailed(userId, module, errCode, errMsg);
        }
    }

    /**
     * Login success, the smallest payload here: only the user id, logged and forwarded.
     */
    public void notifyLoginSuccess(String userId) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyLoginSuccess", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("userId", userId));
        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveLoginSuccess(userId);
        }
    }

    /**
     * Logout failure, with userId logged alongside module, code and message.
     */
    public void notifyLogoutFailed(String userId, String module, int errCode, String errMsg) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyLogoutFailed", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("userId", userId)
                .put("module", module)
                .put("errCode", errCode)
                .put("errMsg", errMsg));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveLogoutFailed(userId, module, errCode, errMsg);
        }
    }

    /**
     * Logout success for userId, logged and forwarded unchanged.
     */
    public void notifyLogoutSuccess(String userId) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyLogoutSuccess", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("userId", userId));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveLogoutSuccess(userId);
        }
    }

    /**
     * Quit-room failure, following the roomId-first failure layout.
     */
    public void notifyQuitRoomFailed(int roomId, String module, int errCode, String errMsg) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyQuitRoomFailed", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("module", module)
                .put("errCode", errCode)
                .put("errMsg", errMsg));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveQuitRoomFailed(roomId, module, errCode, errMsg);
        }
    }

    /**
     * Quit-room success, carrying roomId and groupId like the create and join successes.
     */
    public void notifyQuitRoomSuccess(int roomId, String groupId) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyQuitRoomSuccess", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("groupId", groupId));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveQuitRoomSuccess(roomId, groupId);
        }
    }

    /**
     * Video event that carries only videoType and userId, with no roomId.
     */
    public void notifyRecvVideoEvent(int videoType, String userId) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyRecvVideoEvent", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("videoType", videoType)
                .put("userId", userId));
        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveRecvVideoEvent(videoType, userId);
        }
    }

    /**
     * Disconnection from roomId, with the module, code and message reported for it.
     */
    public void notifyRoomDisconnected(int roomId, String module, int errCode, String errMsg) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyRoomDisconnected", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("module", module)
                .put("errCode", errCode)
                .put("errMsg", errMsg));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveRoomDisconnected(roomId, module, errCode, errMsg);
        }
    }

    /**
     * Forwards the has-audio event for userId in roomId; notifyRoomNoAudio is its counterpart with
     * the same arguments.
     */
    public void notifyRoomHasAudio(int roomId, String userId) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyRoomHasAudio", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("userId", userId));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveRoomHasAudio(roomId, userId);
        }
    }

    /**
     * Forwards the has-video event for videoType from userId in roomId; notifyRoomNoVideo takes
     * the same three arguments.
     */
    public void notifyRoomHasVideo(int roomId, int videoType, String userId) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyRoomHasVideo", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("videoType", videoType)
                .put("userId", userId));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveRoomHasVideo(roomId, videoType, userId);
        }
    }

    /**
     * Member userId entering roomId, with the room's groupId passed between them;
     * notifyRoomMemberOut mirrors this.
     */
    public void notifyRoomMemberIn(int roomId, String groupId, String userId) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyRoomMemberIn", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("groupId", groupId)
                .put("userId", userId));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveRoomMemberIn(roomId, groupId, userId);
        }
    }

    /**
     * Member leaving, with the same three arguments in the same order as notifyRoomMemberIn.
     */
    public void notifyRoomMemberOut(int roomId, String groupId, String userId) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyRoomMemberOut", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("groupId", groupId)
                .put("userId", userId));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveRoomMemberOut(roomId, groupId, userId);
        }
    }

    /**
     * Forwards the no-audio event for userId in roomId.
     */
    public void notifyRoomNoAudio(int roomId, String userId) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyRoomNoAudio", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("userId", userId));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveRoomNoAudio(roomId, userId);
        }
    }

    /**
     * Forwards the no-video event for videoType from userId in roomId.
     */
    public void notifyRoomNoVideo(int roomId, int videoType, String userId) {
        LinkedList<ILiveEventHandler> handlers = new LinkedList<>(mEventHandlers);
        ILiveLog.ki(TAG, "notifyRoomNoVideo", new ILiveLog.LogExts()
                .put("handlerSize", handlers.size())
                .put("roomId", roomId)
                .put("videoType", videoType)
                .put("userId", userId));

        Iterator<ILiveEventHandler> it = handlers.iterator();
        while (it.hasNext()) {
            ILiveEventHandler eventHandler = it.next();
            eventHandler.onTILiveRoomNoVideo(roomId, videoType, userId);
        }
    }
}
