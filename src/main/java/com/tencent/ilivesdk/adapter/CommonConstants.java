/*
 * Holds plain data types; ILiveUserInfo is the mutable record handed to ContextEngine.setUserInfo
 * before the context starts.
 */
package com.tencent.ilivesdk.adapter;

public class CommonConstants {
    /**
     * Who the AV context starts as, and the app settings it starts with.
     */
    public static class ILiveUserInfo {
        public int sdkAppId;
        public int accountType;
        public String identifier;
        public String userSig;
        public int channelMode;
        public String ssoHost;
    }
}
