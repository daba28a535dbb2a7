/*
 * Stand-in for the GL rendering library project.android.imageprocessing: a chained group that
 * gives its members.
 */
package project.android.imageprocessing.filter;

import java.util.List;

public class SingleLineGroupFilterPlus extends SingleLineGroupFilter
{
    public SingleLineGroupFilterPlus(List<BasicFilter> filters)
    {
        super(filters);
    }

    public List<BasicFilter> getFilters()
    {
        return filters;
    }
}
