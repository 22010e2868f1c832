/*
 * Sink for data-report events, plus a config sync keyed by the user's credentials.
 */
package com.tencent.ilivesdk.adapter;

import com.tencent.qcloud.dr.TXDREventData;

/**
 * Data reports.
 */
public interface ReportEngine {
    void reportEvent(TXDREventData data);

    void syncConfig(String userId, String userSig);
}
