/*
 * Stand-in for the camera filter library com.momo.mcamera: a renderer filter with no GL that
 * keeps what it is given.
 */
package com.momo.mcamera.dokibeauty;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.SingleLineGroupFilterPlus;

public class DokiSingleLineGroupFilter extends SingleLineGroupFilterPlus
{
    private final List<BasicFilter> filtersToDestroy = new ArrayList<>();

    public DokiSingleLineGroupFilter(List<BasicFilter> filters)
    {
        super(filters);
    }

    // queued to be destroyed on the render thread
    public void addFilterToDestroy(BasicFilter filter)
    {
        filtersToDestroy.add(filter);
    }
}
