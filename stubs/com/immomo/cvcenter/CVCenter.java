/*
 * Stand-in for the CV engine com.immomo.cvcenter (not rebuilt): it has no models that could fail
 * to prepare, so it reports every requested detector as prepared, at once.
 */
package com.immomo.cvcenter;

import com.immomo.cvcenter.interfaces.DetectorListener;

import java.util.HashMap;
import java.util.Map;

public class CVCenter
{
    private static final CVCenter INSTANCE = new CVCenter();

    public static CVCenter getInstance()
    {
        return INSTANCE;
    }

    public void prepareDetector(DetectorListener.OnDetectorPreparedListener listener, int[] detectorIds)
    {
        Map<Integer, Boolean> result = new HashMap<>();
        for (int id : detectorIds)
            result.put(id, true);
        listener.onPrepared(result);
    }
}
