/*
 * Stand-in for the GL rendering library project.android.imageprocessing: the pipeline queues
 * filters that are to be destroyed on its render thread.
 */
package project.android.imageprocessing;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

public class FastImageProcessingPipeline
{
    private final List<BasicFilter> filtersToDestroy = new ArrayList<>();

    public void addFilterToDestroy(BasicFilter filter)
    {
        filtersToDestroy.add(filter);
    }
}
