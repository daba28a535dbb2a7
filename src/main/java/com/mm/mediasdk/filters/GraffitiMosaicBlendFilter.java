/*
 * A BasicFilter that only stores the bitmap setBlendBitmap last received; each call overwrites the
 * earlier reference, and MosaicBlendFilter passes every new mask here.
 */
package com.mm.mediasdk.filters;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Masks the pixellated frame with the newest mask bitmap (MosaicBlendFilter's location 1).
 */
public class GraffitiMosaicBlendFilter extends BasicFilter
{
    private Bitmap blendBitmap;

    public void setBlendBitmap(Bitmap bitmap)
    {
        this.blendBitmap = bitmap;
    }
}
