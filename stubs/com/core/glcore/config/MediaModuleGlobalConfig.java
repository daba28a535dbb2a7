/*
 * Stand-in for the GL core library com.core.glcore: whether the CV engine is there, from the
 * system property mediasdk.cv ("false" turns it off; on by default).
 */
package com.core.glcore.config;

public class MediaModuleGlobalConfig
{
    public static boolean hasCV()
    {
        return Boolean.parseBoolean(System.getProperty("mediasdk.cv", "true"));
    }
}
