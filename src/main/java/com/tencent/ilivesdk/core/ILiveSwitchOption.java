/*
 * Holds IM and AV switch settings as a fluent builder: each setter stores its argument and returns
 * this same object so calls can chain, and the getters read the values back.
 */
package com.tencent.ilivesdk.core;

public class ILiveSwitchOption {
    private boolean bIMSupport = true;
    private boolean bAVSupport = true;
    private String mIMGroupId = "";
    /**
     * The defaults are both features on, an empty group id and "AVChatRoom".
     */
    private String mGroupType = "AVChatRoom";

    public boolean isIMSupport() {
        return bIMSupport;
    }

    public boolean isAVSupport() {
        return bAVSupport;
    }

    public String getIMGroupId() {
        return mIMGroupId;
    }

    public String getGroupType() {
        return mGroupType;
    }

    public ILiveSwitchOption imsupport(boolean bSupport) {
        bIMSupport = bSupport;
        return this;
    }

    public ILiveSwitchOption avsupport(boolean bSupport) {
        bAVSupport = bSupport;
        return this;
    }

    /**
     * The value is kept as given, with no check, so null replaces the empty default.
     */
    public ILiveSwitchOption imGroupId(String mIMGroupId) {
        this.mIMGroupId = mIMGroupId;
        return this;
    }

    public ILiveSwitchOption groupType(String type) {
        mGroupType = type;
        return this;
    }
}
