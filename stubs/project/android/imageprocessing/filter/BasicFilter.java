/*
 * Stand-in for the GL rendering library project.android.imageprocessing: no GL here, only the
 * filter graph. A filter keeps the targets its output goes to.
 */
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

public class BasicFilter
{
    private final List<BasicFilter> targets = new ArrayList<>();

    public void addTarget(BasicFilter target)
    {
        if (!targets.contains(target))
            targets.add(target);
    }

    public void removeTarget(BasicFilter target)
    {
        targets.remove(target);
    }

    public void destroy()
    {
        targets.clear();
    }
}
