/*
 * A mutable record of one reported event: event ID, room ID, event and return times, error code
 * and text, SDK version, ext and uid. Each builder-style method assigns one field and returns the
 * same object, so calls chain after the no-argument constructor. The getters then read the values
 * back. No method validates values or requires any particular call order.
 */
package com.tencent.qcloud.dr;

public class TXDREventData {
    int eventId;
    int roomid;
    long eventTime;
    int errCode;
    long retTime;
    /**
     * The string fields start as empty strings rather than null, and the numeric fields default to
     * 0; passing null to a setter still stores null.
     */
    String errInfo = "";
    String sdkVersion = "";
    String ext = "";
    String uid = "";

    public TXDREventData() {

    }

    /**
     * Returns this instead of a copy, so every call in a chain changes the same object.
     */
    public TXDREventData eventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public TXDREventData roomId(int roomid) {
        this.roomid = roomid;
        return this;
    }

    public TXDREventData eventTime(long eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    public TXDREventData errorCode(int errCode) {
        this.errCode = errCode;
        return this;
    }

    public TXDREventData retTime(long retTime) {
        this.retTime = retTime;
        return this;
    }

    public TXDREventData errInfo(String errInfo) {
        this.errInfo = errInfo;
        return this;
    }

    public TXDREventData sdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public TXDREventData ext(String ext) {
        this.ext = ext;
        return this;
    }

    public TXDREventData uid(String uid) {
        this.uid = uid;
        return this;
    }

    public int getEventId() {
        return eventId;
    }

    public int getRoomid() {
        return roomid;
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getErrCode() {
        return errCode;
    }

    public long getRetTime() {
        return retTime;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getExt() {
        return ext;
    }

    public String getUid() {
        return uid;
    }
}
