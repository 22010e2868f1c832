package com.tencent;

/**
 * Stand-in for the IM SDK's manager, which can't be had here: only the environment that LoginTask
 * logs, always the default one, 0.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    public static TIMManager getInstance() {
        return instance;
    }

    public int getEnv() {
        return 0;
    }
}
