/*
 * Stand-in for the GL core library com.core.glcore: a filter that takes the face info of a frame.
 */
package com.core.glcore.cv;

public interface FaceDetectInterface
{
    void setMMCVInfo(MMCVInfo mmcvInfo);
}
