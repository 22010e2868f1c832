/*
 * Thin facade over android.util.Log that renders a message as the method name followed by LogExts
 * pairs. The error variants build the pairs from module, errCode and errMsg themselves. de
 * delegates to ke, so both give identical output.
 */
package com.tencent.ilivesdk.core;

import android.util.Log;

/**
 * Writes through android.util.Log at the level the letter after k or d names: i, w, d or e. The
 * message is the method, then the extra key:value pairs.
 */
public class ILiveLog {
    /**
     * Fixed at DEBUG; getLogLevel reports it, but no method here filters by it.
     */
    private static final int LOG_LEVEL = Log.DEBUG;

    public static int getLogLevel() {
        return LOG_LEVEL;
    }

    public static void ki(String tag, String method) {
        Log.i(tag, method);
    }

    public static void ki(String tag, String method, LogExts exts) {
        Log.i(tag, method + exts);
    }

    public static void kw(String tag, String method, LogExts exts) {
        Log.w(tag, method + exts);
    }

    public static void kd(String tag, String method) {
        Log.d(tag, method);
    }

    public static void ke(String tag, String method, String module, int errCode, String errMsg) {
        // For example, ke(tag, "quit", "AVSDK", 30004, "x") logs
        // quit|module:AVSDK|errCode:30004|errMsg:x at error level.
        Log.e(tag, method + new LogExts().put("module", module).put("errCode", errCode).put("errMsg", errMsg));
    }

    public static void di(String tag, String method) {
        Log.i(tag, method);
    }

    public static void dw(String tag, String method, LogExts exts) {
        Log.w(tag, method + exts);
    }

    public static void de(String tag, String method, String module, int errCode, String errMsg) {
        ke(tag, method, module, errCode, errMsg);
    }

    public static class LogExts {
        private final StringBuilder pairs = new StringBuilder();

        public LogExts put(String key, Object value) {
            // Each pair gets a leading bar, so a method followed by put("a", 1).put("b", "x")
            // reads method|a:1|b:x.
            pairs.append('|').append(key).append(':').append(value);
            return this;
        }

        @Override
        public String toString() {
            return pairs.toString();
        }
    }
}
