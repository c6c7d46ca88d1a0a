/*
 * Logs messages to the Android log and, when allowed, formats a line for a log file. Each public
 * error, info and warn call passes through log, which picks a tag from the source and asks cached
 * per-level checks whether console and file output are on. It builds the text once with
 * buildMessage, tagged with the caller's file and line. The console threshold defaults to VERBOSE
 * and the file threshold to INFO.
 */
package com.ixtebex.lang.utils;

import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BoxLog {
    public enum Level {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR),
        ASSERT(Log.ASSERT);

        /**
         * Holds the android.util.Log priority, so levels compare by number; for example, WARN at 5
         * is compared against VERBOSE at 2.
         */
        int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    private static boolean enabled = true;
    private static File logFile;
    private static Level fileLevel = Level.INFO;
    private static Level consoleLevel = Level.VERBOSE;
    /**
     * The two maps keep the first verdict computed for each level and never clear it. Later
     * changes to enabled, the thresholds or the log file's existence are therefore not seen for a
     * level already checked.
     */
    private static Map<Level, Boolean> consoleEnabledCache = Collections.synchronizedMap(new HashMap<Level, Boolean>());
    private static Map<Level, Boolean> fileEnabledCache = Collections.synchronizedMap(new HashMap<Level, Boolean>());
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static boolean isConsoleLoggable(Level level) {
        Boolean enabled = consoleEnabledCache.get(level);
        if (enabled == null) {
            // With consoleLevel at VERBOSE, every level passes while logging is enabled.
            enabled = BoxLog.enabled && level.priority >= consoleLevel.priority;
            consoleEnabledCache.put(level, enabled);
        }
        return enabled;
    }

    private static boolean isFileLoggable(Level level) {
        Boolean enabled = fileEnabledCache.get(level);
        if (enabled == null) {
            // File output needs a log file that exists. With fileLevel at INFO, DEBUG (3) is
            // refused and WARN (5) is accepted.
            enabled = BoxLog.enabled && logFile != null && logFile.exists() && level.priority >= fileLevel.priority;
            fileEnabledCache.put(level, enabled);
        }
        return enabled;
    }

    /**
     * Must be called directly from log, since the caller frame is found at a fixed stack depth.
     * The result looks like [File.java:N] followed by the message and, if a throwable is given,
     * its top frame and text.
     */
    private static StringBuilder buildMessage(String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        // index 3 skips buildMessage, log and the public wrapper to reach the caller
        final StackTraceElement caller = new Throwable().getStackTrace()[3];
        builder.append("[").append(caller.getFileName()).append(":").append(caller.getLineNumber()).append("] ");
        if (message != null) {
            builder.append(message);
        }
        if (throwable != null) {
            builder.append(" [exception@").append(throwable.getStackTrace()[0].getFileName()).append(":");
            builder.append(throwable.getStackTrace()[0].getLineNumber()).append("] ").append(throwable.toString());
        }

        return builder;
    }

    private static void writeToFile(StringBuilder builder) {
        // the entry is not written; only an empty task is posted to the worker thread
        ThreadUtils.postToWorker(new EmptyRunnable());
    }

    private static void log(Level level, Object source, String message, Throwable throwable) {
        StringBuilder builder = null;
        String name;
        // The tag is the string itself when source is a String and the simple class name
        // otherwise, so BoxLog.error(this, e) from CacheDbHelper logs under CacheDbHelper; a null
        // source falls back to dodo.
        if (source == null) {
            name = "dodo";
        } else if (source instanceof String) {
            name = (String) source;
        } else {
            name = source.getClass().getSimpleName();
        }

        if (isConsoleLoggable(level)) {
            builder = buildMessage(message, throwable);
            switch (level) {
                case VERBOSE:
                    Log.v(name, builder.toString());
                    break;

                case DEBUG:
                    Log.d(name, builder.toString());
                    break;

                case INFO:
                    Log.i(name, builder.toString());
                    break;

                case WARN:
                    Log.w(name, builder.toString());
                    break;

                case ERROR:
                    Log.e(name, builder.toString());
                    break;

                case ASSERT:
                    Log.wtf(name, builder.toString());
                    break;
            }
        }

        if (isFileLoggable(level)) {
            StringBuilder buffer = new StringBuilder();
            // The file line is the date, level, tag and message, separated by tabs.
            buffer.append(dateFormat.format(new Date())).append("\t").append(level).append("\t").append(name);
            // Reuses the console text when it was built, so buildMessage runs at most once per
            // call.
            StringBuilder log = builder == null ? buildMessage(message, throwable) : builder;
            buffer.append("\t").append(log);
            writeToFile(buffer);
        }
    }

    public static void error(Object source, String message) {
        log(Level.ERROR, source, message, null);
    }

    public static void error(Object source, Throwable throwable) {
        log(Level.ERROR, source, null, throwable);
    }

    public static void error(Object source, String message, Throwable throwable) {
        log(Level.ERROR, source, message, throwable);
    }

    public static void info(Object source, String message) {
        log(Level.INFO, source, message, null);
    }

    public static void warn(Object source, String message) {
        log(Level.WARN, source, message, null);
    }
}
