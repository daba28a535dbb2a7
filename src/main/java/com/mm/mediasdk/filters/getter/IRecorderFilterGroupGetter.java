/*
 * Lets the recorder reach the beauty, split and sticker groups, which FilterChooser chains in that
 * order, plus the root operator; FilterChooser returns null for all three groups when built
 * without a sticker filter.
 */
package com.mm.mediasdk.filters.getter;

import com.mm.mediasdk.filters.operator.IRecorderRootFilterOperator;

import project.android.imageprocessing.filter.SingleLineGroupFilterPlus;

/**
 * Gives the recorder the groups of its filter chain and the operator of its root filter.
 */
public interface IRecorderFilterGroupGetter
{
    SingleLineGroupFilterPlus getFaceBeautySingleLineGroup();

    SingleLineGroupFilterPlus getSplitSingleLineGroup();

    SingleLineGroupFilterPlus getStickerSingleLineGroup();

    IRecorderRootFilterOperator getRootFilterOperator();
}
