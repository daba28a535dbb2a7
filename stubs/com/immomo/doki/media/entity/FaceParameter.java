/*
 * Stand-in for the beauty library com.immomo.doki: the parameters of one face.
 */
package com.immomo.doki.media.entity;

public class FaceParameter
{
}
