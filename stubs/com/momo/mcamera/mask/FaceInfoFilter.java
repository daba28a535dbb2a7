/*
 * Stand-in for the camera filter library com.momo.mcamera: a renderer filter with no GL that
 * keeps what it is given.
 */
package com.momo.mcamera.mask;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;

import project.android.imageprocessing.filter.BasicFilter;

// the face filters' common part: keeps the latest face info
abstract class FaceInfoFilter extends BasicFilter implements FaceDetectInterface
{
    private MMCVInfo mmcvInfo;

    @Override
    public void setMMCVInfo(MMCVInfo mmcvInfo)
    {
        this.mmcvInfo = mmcvInfo;
    }
}
