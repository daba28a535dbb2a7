/*
 * Stand-in for the camera filter library com.momo.mcamera: a renderer filter with no GL that
 * keeps what it is given.
 */
package com.momo.mcamera.filtermanager;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

public class MMPresetFilter
{
    // the preset's filters, made anew on each call
    public List<BasicFilter> getFilters()
    {
        List<BasicFilter> filters = new ArrayList<>();
        filters.add(new NormalFilter());
        return filters;
    }
}
