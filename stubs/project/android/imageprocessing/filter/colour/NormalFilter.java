/*
 * Stand-in for the GL rendering library project.android.imageprocessing: passes frames through.
 */
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class NormalFilter extends BasicFilter
{
}
