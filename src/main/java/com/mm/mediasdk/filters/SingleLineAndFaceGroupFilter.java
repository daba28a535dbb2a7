/*
 * Group filter that forwards face data to its members. Detection results (MMCVInfo) go to each
 * member implementing FaceDetectInterface, and face parameters go to each member implementing
 * MultipleFaceParameterInterface. Members that do not implement the matching interface are
 * skipped. FilterChooser uses it for its beauty, split and sticker groups.
 */
package com.mm.mediasdk.filters;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.immomo.doki.filter.basic.MultipleFaceParameterInterface;
import com.immomo.doki.media.entity.FaceParameter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.SingleLineGroupFilterPlus;

public class SingleLineAndFaceGroupFilter extends SingleLineGroupFilterPlus
        implements FaceDetectInterface, MultipleFaceParameterInterface
{
    public SingleLineAndFaceGroupFilter(List<BasicFilter> filters)
    {
        super(filters);
    }

    @Override
    public void setMMCVInfo(MMCVInfo mmcvInfo)
    {
        List<BasicFilter> filters = getFilters();
        // A null filter list means nothing is forwarded.
        if (filters != null)
        {
            Iterator<BasicFilter> iterator = filters.iterator();
            while (iterator.hasNext())
            {
                BasicFilter filter = iterator.next();
                // Only members that implement the interface receive the info, in list order.
                if ((filter instanceof FaceDetectInterface))
                    ((FaceDetectInterface)filter).setMMCVInfo(mmcvInfo);
            }
        }
    }

    @Override
    public void setFaceParameters(@NotNull Collection<FaceParameter> faceParameters)
    {
        List<BasicFilter> filters = getFilters();
        if (filters != null)
        {
            Iterator<BasicFilter> iterator = filters.iterator();
            while (iterator.hasNext())
            {
                BasicFilter filter = iterator.next();
                // The same collection object is passed to each matching member.
                if ((filter instanceof MultipleFaceParameterInterface))
                    ((MultipleFaceParameterInterface)filter).setFaceParameters(faceParameters);
            }
        }
    }
}
