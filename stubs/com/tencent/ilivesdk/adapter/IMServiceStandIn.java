package com.tencent.ilivesdk.adapter;

import android.text.TextUtils;

import com.tencent.ilivesdk.ILiveCallBack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the IM service, which can't be had here: login and groups kept in memory. A group
 * has an owner and members. Answers come later on the main Looper, module "IMSDK".
 */
public class IMServiceStandIn extends PostedReplies implements LoginEngine, GroupEngine {
    /** Group exists on create, or the user is in it already on join. */
    private static final int ERR_EXISTS = 10025;
    private static final int ERR_INVALID_PARAM = 20001;
    private static final int ERR_NOT_LOGGED_IN = 20002;
    private static final int ERR_NO_GROUP = 20003;
    private static final int ERR_NOT_MEMBER = 20004;
    private static final int ERR_NOT_OWNER = 20005;

    private static class Group {
        final String owner;
        final Set<String> members = new HashSet<>();

        Group(String owner) {
            this.owner = owner;
            members.add(owner);
        }
    }

    private final Map<String, Group> groups = new HashMap<>();
    private String user;

    public IMServiceStandIn() {
        super("IMSDK");
    }

    @Override
    public void login(String userId, String userSig, ILiveCallBack callBack) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            fail(callBack, ERR_INVALID_PARAM, "user id and userSig are required");
            return;
        }
        user = userId;
        succeed(callBack, null);
    }

    @Override
    public void logout(ILiveCallBack callBack) {
        if (user == null) {
            fail(callBack, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        user = null;
        succeed(callBack, null);
    }

    @Override
    public boolean isLogin() {
        return user != null;
    }

    @Override
    public void createGroup(String groupId, String groupName, String groupType, ILiveCallBack callBack) {
        if (user == null) {
            fail(callBack, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(groupId)) {
            fail(callBack, ERR_INVALID_PARAM, "group id is required");
        } else if (groups.containsKey(groupId)) {
            fail(callBack, ERR_EXISTS, "group exists");
        } else {
            groups.put(groupId, new Group(user));
            succeed(callBack, groupId);
        }
    }

    @Override
    public void joinGroup(String groupId, String groupType, ILiveCallBack callBack) {
        Group group = groups.get(groupId);
        if (user == null) {
            fail(callBack, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (group == null) {
            fail(callBack, ERR_NO_GROUP, "no such group");
        } else if (!group.members.add(user)) {
            fail(callBack, ERR_EXISTS, "already in the group");
        } else {
            succeed(callBack, groupId);
        }
    }

    @Override
    public void quitGroup(String groupId, ILiveCallBack callBack) {
        Group group = groups.get(groupId);
        if (user == null) {
            fail(callBack, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (group == null || !group.members.remove(user)) {
            fail(callBack, ERR_NOT_MEMBER, "not in the group");
        } else {
            succeed(callBack, groupId);
        }
    }

    @Override
    public void deleteGroup(String groupId, ILiveCallBack callBack) {
        Group group = groups.get(groupId);
        if (user == null) {
            fail(callBack, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (group == null) {
            fail(callBack, ERR_NO_GROUP, "no such group");
        } else if (!group.owner.equals(user)) {
            fail(callBack, ERR_NOT_OWNER, "only the owner deletes the group");
        } else {
            groups.remove(groupId);
            succeed(callBack, groupId);
        }
    }
}
