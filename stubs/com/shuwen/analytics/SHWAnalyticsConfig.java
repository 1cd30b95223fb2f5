/*
 * Stand-in for the Shuwen analytics SDK's SHWAnalyticsConfig (no public artifact): the log server
 * and whether to print log lines.
 */
package com.shuwen.analytics;

public class SHWAnalyticsConfig {
    private final String mLogServer;
    private final boolean mPrintLog;

    SHWAnalyticsConfig(String logServer, boolean printLog) {
        mLogServer = logServer;
        mPrintLog = printLog;
    }

    public static class Builder {
        private String mLogServer;
        private boolean mPrintLog;

        public Builder logServer(String logServer) {
            mLogServer = logServer;
            return this;
        }

        public Builder printLog(boolean printLog) {
            mPrintLog = printLog;
            return this;
        }

        public SHWAnalyticsConfig build() {
            return new SHWAnalyticsConfig(mLogServer, mPrintLog);
        }
    }
}
