/*
 * Stand-in for the camera filter library com.momo.mcamera: a renderer filter with no GL that
 * keeps what it is given.
 */
package com.momo.mcamera.mask;

import android.content.Context;

/**
 * Makes the skin smoothing filter of a skin version and keeps its level.
 */
public class CXSkinBeautyManger
{
    private final BaseSkinComposeFilter skinBeautyFilter = new BaseSkinComposeFilter();
    private final VersionType.CXSkinVersion version;
    private float skinLevel;

    public CXSkinBeautyManger(Context context, VersionType.CXSkinVersion version)
    {
        this.version = version;
    }

    public BaseSkinComposeFilter getSkinBeautyFilter()
    {
        return skinBeautyFilter;
    }

    public void setSkinLevel(float level)
    {
        this.skinLevel = level;
    }

    public float getSkinLevel()
    {
        return skinLevel;
    }
}
