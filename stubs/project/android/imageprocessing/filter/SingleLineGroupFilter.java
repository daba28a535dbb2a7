/*
 * Stand-in for the GL rendering library project.android.imageprocessing: a group that chains its
 * filters in list order, the first taking the input and the last giving the output.
 */
package project.android.imageprocessing.filter;

import java.util.List;

public class SingleLineGroupFilter extends GroupFilter
{
    protected final List<BasicFilter> filters;
    private float intensity = 1.0F;

    public SingleLineGroupFilter(List<BasicFilter> filters)
    {
        this.filters = filters;
        for (int i = 0; i < filters.size(); i++) {
            BasicFilter filter = filters.get(i);
            if (i > 0)
                filters.get(i - 1).addTarget(filter);
            if (i == 0)
                registerInitialFilter(filter);
            if (i == filters.size() - 1)
                registerTerminalFilter(filter);
            else if (i > 0)
                registerFilter(filter);
        }
    }

    public void setIntensity(float intensity)
    {
        this.intensity = intensity;
    }
}
