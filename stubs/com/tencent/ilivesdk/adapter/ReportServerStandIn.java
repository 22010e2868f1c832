package com.tencent.ilivesdk.adapter;

import android.util.Log;

import com.tencent.qcloud.dr.TXDRDef;
import com.tencent.qcloud.dr.TXDREventData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data-report server, which can't be had here: keeps every event it is given, in
 * order, and logs it under the report's key names.
 */
public class ReportServerStandIn implements ReportEngine {
    private final List<TXDREventData> events = new ArrayList<>();
    private String syncedUserId;

    @Override
    public void reportEvent(TXDREventData data) {
        events.add(data);
        Log.i("ReportServer", TXDRDef.DR_KEY_UPLAOD_EVENT_ID + "=" + data.getEventId()
                + " " + TXDRDef.DR_KEY_UPLAOD_ERR_CODE + "=" + data.getErrCode()
                + " " + TXDRDef.DR_KEY_UPLAOD_ERR_INFO + "=" + data.getErrInfo());
    }

    @Override
    public void syncConfig(String userId, String userSig) {
        syncedUserId = userId;
    }

    public List<TXDREventData> getEvents() {
        return events;
    }

    public String getSyncedUserId() {
        return syncedUserId;
    }
}
