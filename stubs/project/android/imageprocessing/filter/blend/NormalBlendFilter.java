/*
 * Stand-in for the GL rendering library project.android.imageprocessing: blends its inputs, each
 * at the location it is registered for.
 */
package project.android.imageprocessing.filter.blend;

import java.util.HashMap;
import java.util.Map;

import project.android.imageprocessing.filter.BasicFilter;

public class NormalBlendFilter extends BasicFilter
{
    private final Map<Integer, BasicFilter> inputs = new HashMap<>();

    public void registerFilterLocation(BasicFilter filter, int location)
    {
        inputs.put(location, filter);
    }
}
