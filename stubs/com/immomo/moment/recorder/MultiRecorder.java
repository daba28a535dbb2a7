/*
 * Stand-in for the camera recorder com.immomo.moment.recorder (the host, not rebuilt): it queues
 * the filters to destroy on its render thread.
 */
package com.immomo.moment.recorder;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

public class MultiRecorder
{
    private final List<BasicFilter> filtersToDestroy = new ArrayList<>();

    public void addFilterToDestroy(BasicFilter filter)
    {
        filtersToDestroy.add(filter);
    }
}
