/*
 * Stand-in for the GL rendering library project.android.imageprocessing: pixellates frames in
 * blocks of the given size, or passes them through while set to use normal.
 */
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class PixellateFilter extends BasicFilter
{
    private final float fractionalWidthOfPixel;
    private final float aspectRatio;
    private boolean useNormal;

    public PixellateFilter(float fractionalWidthOfPixel, float aspectRatio)
    {
        this.fractionalWidthOfPixel = fractionalWidthOfPixel;
        this.aspectRatio = aspectRatio;
    }

    public void setUseNormal(boolean useNormal)
    {
        this.useNormal = useNormal;
    }
}
