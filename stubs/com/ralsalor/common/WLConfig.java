/*
 * Stand-in for com.ralsalor.common.WLConfig, the hybrid client SDK's settings (not in the tree).
 * It keeps the server's relative time in memory.
 */
package com.ralsalor.common;

public final class WLConfig {

    private static final WLConfig instance = new WLConfig();

    private long serverRelativeTime;

    public static WLConfig getInstance() {
        return instance;
    }

    public void setServerRelativeTime(long serverRelativeTime) {
        this.serverRelativeTime = serverRelativeTime;
    }
}
