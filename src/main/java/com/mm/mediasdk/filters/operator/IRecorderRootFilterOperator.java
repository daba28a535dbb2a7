package com.mm.mediasdk.filters.operator;

/**
 * Operates the recorder's root filter.
 */
public interface IRecorderRootFilterOperator
{
}
