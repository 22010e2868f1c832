/*
 * Holds the app settings and the engines that tasks fetch through getters, as one eagerly created
 * singleton. initSdk stores appId and accountType and wires up the engines. One AVEngineStandIn
 * serves as both the context and the video engine, and a separate AVEngineStandIn.Audio handles
 * audio. One IMServiceStandIn serves both login and groups, and a ReportServerStandIn takes
 * reports. Before initSdk runs, every engine getter returns null.
 */
package com.tencent.ilivesdk;

import com.tencent.ilivesdk.adapter.AVEngineStandIn;
import com.tencent.ilivesdk.adapter.AudioEngine;
import com.tencent.ilivesdk.adapter.ContextEngine;
import com.tencent.ilivesdk.adapter.GroupEngine;
import com.tencent.ilivesdk.adapter.IMServiceStandIn;
import com.tencent.ilivesdk.adapter.LoginEngine;
import com.tencent.ilivesdk.adapter.ReportEngine;
import com.tencent.ilivesdk.adapter.ReportServerStandIn;
import com.tencent.ilivesdk.adapter.VideoEngine;

/**
 * The SDK's settings and the engines the tasks reach. initSdk starts from fresh engines.
 */
public class ILiveSDK {
    private static final ILiveSDK instance = new ILiveSDK();

    private int appId;
    private int accountType;
    /**
     * channelMode and ssoHost keep their values across initSdk; only their setters change them.
     */
    private int channelMode = 0;
    private String ssoHost = "";

    private ContextEngine contextEngine;
    private AudioEngine audioEngine;
    private VideoEngine videoEngine;
    private LoginEngine loginEngine;
    private GroupEngine groupEngine;
    private ReportEngine reportEngine;

    public static ILiveSDK getInstance() {
        return instance;
    }

    public void initSdk(int appId, int accountType) {
        this.appId = appId;
        this.accountType = accountType;
        // Each call builds new engine objects, so anyone still holding an engine from before keeps
        // the old one and its state, while the getters return the new ones.
        AVEngineStandIn avEngine = new AVEngineStandIn();
        contextEngine = avEngine;
        audioEngine = new AVEngineStandIn.Audio();
        videoEngine = avEngine;
        IMServiceStandIn imService = new IMServiceStandIn();
        loginEngine = imService;
        groupEngine = imService;
        reportEngine = new ReportServerStandIn();
    }

    public int getAppId() {
        return appId;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(int channelMode) {
        this.channelMode = channelMode;
    }

    public String getSsoHost() {
        return ssoHost;
    }

    public void setSsoHost(String ssoHost) {
        this.ssoHost = ssoHost;
    }

    public ContextEngine getContextEngine() {
        return contextEngine;
    }

    public LoginEngine getLoginEngine() {
        return loginEngine;
    }

    public GroupEngine getGroupEngine() {
        return groupEngine;
    }

    public AudioEngine getAudioEngine() {
        return audioEngine;
    }

    public VideoEngine getVideoEngine() {
        return videoEngine;
    }

    public ReportEngine getReportEngine() {
        return reportEngine;
    }
}
