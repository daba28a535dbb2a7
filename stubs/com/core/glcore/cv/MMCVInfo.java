/*
 * Stand-in for the GL core library com.core.glcore: the CV engine's face info of one frame.
 */
package com.core.glcore.cv;

public class MMCVInfo
{
}
