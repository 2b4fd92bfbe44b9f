package com.inmobi.sdk;

/**
 * Stand-in for the InMobi SDK's entry point: it keeps the log level it is given.
 */
public class InMobiSdk {
    private static LogLevel logLevel;

    public enum LogLevel {
        ERROR,
        DEBUG
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static LogLevel getLogLevel() {
        return logLevel;
    }
}
