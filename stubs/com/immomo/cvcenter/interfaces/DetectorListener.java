/*
 * Stand-in for the CV engine com.immomo.cvcenter: its listeners.
 */
package com.immomo.cvcenter.interfaces;

import java.util.Map;

public interface DetectorListener
{
    interface OnDetectorPreparedListener
    {
        // detector id to whether it is ready
        void onPrepared(Map<Integer, Boolean> result);
    }
}
