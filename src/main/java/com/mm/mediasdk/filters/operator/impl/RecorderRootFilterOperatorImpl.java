/*
 * Holds the DokiSingleLineGroupFilter given to the constructor; FilterChooser hands one out from
 * getRootFilterOperator when built with a context, while its split-only constructor gives null
 * instead.
 */
package com.mm.mediasdk.filters.operator.impl;

import com.mm.mediasdk.filters.operator.IRecorderRootFilterOperator;
import com.momo.mcamera.dokibeauty.DokiSingleLineGroupFilter;

/**
 * Keeps the root filter of the recorder chain.
 */
public class RecorderRootFilterOperatorImpl implements IRecorderRootFilterOperator
{
    private final DokiSingleLineGroupFilter rootFilter;

    public RecorderRootFilterOperatorImpl(DokiSingleLineGroupFilter rootFilter)
    {
        this.rootFilter = rootFilter;
    }
}
