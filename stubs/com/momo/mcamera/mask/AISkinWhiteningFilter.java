/*
 * Stand-in for the camera filter library com.momo.mcamera: a renderer filter with no GL that
 * keeps what it is given.
 */
package com.momo.mcamera.mask;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;

public class AISkinWhiteningFilter extends BasicFilter
{
    private VersionType.CXSkinVersion version;
    private float skinLightLevel;

    // the whitening filter for the skin version: this one
    public BasicFilter getSkinWhiteningFilter(Context context, VersionType.CXSkinVersion version)
    {
        this.version = version;
        return this;
    }

    public void setSkinLightLevel(float level)
    {
        this.skinLightLevel = level;
    }
}
