/*
 * Stand-in for the logging library com.cosmos.mdlog: hands each line on to android.util.Log.
 */
package com.cosmos.mdlog;

import android.util.Log;

public class MDLog
{
    public static void d(String tag, String message)
    {
        Log.d(tag, message);
    }

    public static void e(String tag, String message)
    {
        Log.e(tag, message);
    }
}
