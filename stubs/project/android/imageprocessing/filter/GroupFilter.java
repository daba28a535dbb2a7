/*
 * Stand-in for the GL rendering library project.android.imageprocessing: a filter made of inner
 * filters, registered as initial (take the input), inner, or terminal (give the output).
 */
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

public class GroupFilter extends BasicFilter
{
    private final Object lockObject = new Object();
    private final List<BasicFilter> initialFilters = new ArrayList<>();
    private final List<BasicFilter> filters = new ArrayList<>();
    private final List<BasicFilter> terminalFilters = new ArrayList<>();

    public void registerInitialFilter(BasicFilter filter)
    {
        initialFilters.add(filter);
    }

    public void registerFilter(BasicFilter filter)
    {
        filters.add(filter);
    }

    public void registerTerminalFilter(BasicFilter filter)
    {
        terminalFilters.add(filter);
    }

    public void removeTerminalFilter(BasicFilter filter)
    {
        terminalFilters.remove(filter);
    }

    public Object getLockObject()
    {
        return lockObject;
    }

    @Override
    public void destroy()
    {
        super.destroy();
        // the inner filters are the subclass's to destroy
        initialFilters.clear();
        filters.clear();
        terminalFilters.clear();
    }
}
