/*
 * Static helper that wraps the filter list of one preset in a new SingleLineGroupFilter.
 */
package com.mm.mediasdk.utils;

import com.momo.mcamera.filtermanager.MMPresetFilter;

import java.util.List;

import project.android.imageprocessing.filter.SingleLineGroupFilter;

public class FilterUtils
{
    /**
     * A new group of the filters of the preset at index, or null where the list has no such index.
     */
    public static SingleLineGroupFilter getFilterGroupByIndex(int index, List<MMPresetFilter> presetFilters)
    {
        // A null list, a negative index or an index past the end all give null, so callers must
        // check the result.
        if ((presetFilters == null) || (index < 0) || (index >= presetFilters.size()))
            return null;
        // A new group on every call, so two calls with one index give two distinct groups.
        return new SingleLineGroupFilter(presetFilters.get(index).getFilters());
    }
}
