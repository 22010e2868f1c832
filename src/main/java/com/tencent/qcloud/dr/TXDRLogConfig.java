/*
 * Pairs an integer code with a string-to-string map that the constructor creates empty.
 */
package com.tencent.qcloud.dr;

import java.util.HashMap;
import java.util.Map;

/**
 * Log 对象配置类。
 */
public class TXDRLogConfig {
    public int code;
    public Map<String, String> configs;

    public TXDRLogConfig() {
        configs = new HashMap<>();
    }
}
