/*
 * Stand-in for the camera filter library com.momo.mcamera: a preset whose filters are one
 * pass-through filter, made anew on each call.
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
