/*
 * Stand-in for the camera filter library com.momo.mcamera: a renderer filter with no GL that
 * keeps what it is given.
 */
package com.momo.mcamera.mask;

public class BigEyeFilter extends FaceParametersFilter
{
    private float eyeScale;

    public void setEyeScale(float eyeScale)
    {
        this.eyeScale = eyeScale;
    }
}
