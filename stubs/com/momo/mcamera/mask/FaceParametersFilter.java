/*
 * Stand-in for the camera filter library com.momo.mcamera: a renderer filter with no GL that
 * keeps what it is given.
 */
package com.momo.mcamera.mask;

import com.immomo.doki.filter.basic.MultipleFaceParameterInterface;
import com.immomo.doki.media.entity.FaceParameter;

import java.util.Collection;

// the common part of the face filters that take every face's parameters too
abstract class FaceParametersFilter extends FaceInfoFilter implements MultipleFaceParameterInterface
{
    private Collection<FaceParameter> faceParameters;

    @Override
    public void setFaceParameters(Collection<FaceParameter> faceParameters)
    {
        this.faceParameters = faceParameters;
    }
}
