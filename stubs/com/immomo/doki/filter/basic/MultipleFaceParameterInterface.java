/*
 * Stand-in for the beauty library com.immomo.doki: a filter that takes the parameters of every
 * face in the frame.
 */
package com.immomo.doki.filter.basic;

import com.immomo.doki.media.entity.FaceParameter;

import java.util.Collection;

public interface MultipleFaceParameterInterface
{
    void setFaceParameters(Collection<FaceParameter> faceParameters);
}
