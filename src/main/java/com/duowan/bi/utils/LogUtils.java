/*
 * Debug logging that tags each message with the caller's source file and line, read from a fresh
 * stack trace; a level of 0 or below turns it off.
 */
package com.duowan.bi.utils;

import android.util.Log;

public class LogUtils {
    public static int level = 4;

    public static boolean enabled = true;

    public static void logCaller() {
        if(level > 0) {
            StackTraceElement[] stack = (new Throwable()).getStackTrace();
            // Index 0 is this method itself, so index 1 is its direct caller.
            StackTraceElement elem = stack[1];
            if (elem != null) {
                Log.d("DEBUG", "[" + elem.getFileName() + ":" + elem.getLineNumber() + "]: ");
            }
        }
    }

    public static void log(Object o) {
        if(level > 0) {
            StackTraceElement[] stack = (new Throwable()).getStackTrace();
            StackTraceElement elem = stack[1];
            if (elem != null) {
                Log.d("DEBUG", "[" + elem.getFileName() + ":" + elem.getLineNumber() + "]: " + o);
            }
        }
    }
}
