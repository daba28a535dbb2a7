/*
 * Stand-in for the camera filter library com.momo.mcamera: a renderer filter with no GL that
 * keeps what it is given.
 */
package com.momo.mcamera.mask;

public class FaceBlushFilter extends FaceParametersFilter
{
    private float intensity;

    public void setIntensity(float intensity)
    {
        this.intensity = intensity;
    }
}
