/*
 * Checks that face info and face parameters given to the chooser's groups are passed on to the
 * member filters that take them. The four face filters are mock-constructed and the sticker filter
 * is a mock, so each hand-off is verified on the exact instance the chooser built. The chooser is
 * reached only through IRecorderFilterGroupGetter, as the recorder reaches it.
 */
package com.mm.mediasdk.filters;

import static org.mockito.Mockito.*;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.immomo.doki.filter.basic.MultipleFaceParameterInterface;
import com.immomo.doki.media.entity.FaceParameter;
import com.mm.mediasdk.filters.getter.IRecorderFilterGroupGetter;
import com.momo.mcamera.mask.BigEyeFilter;
import com.momo.mcamera.mask.BodyWarpFilter;
import com.momo.mcamera.mask.FaceBlushFilter;
import com.momo.mcamera.mask.FaceWarpFilter;
import com.momo.mcamera.mask.StickerAdjustFilter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingleLineAndFaceGroupFilterTest
{
    @Test
    public void faceDataReachesTheMembersThatTakeIt()
    {
        try (MockedConstruction<FaceWarpFilter> faceWarp = mockConstruction(FaceWarpFilter.class);
             MockedConstruction<BigEyeFilter> bigEye = mockConstruction(BigEyeFilter.class);
             MockedConstruction<FaceBlushFilter> blush = mockConstruction(FaceBlushFilter.class);
             MockedConstruction<BodyWarpFilter> bodyWarp = mockConstruction(BodyWarpFilter.class)) {
            StickerAdjustFilter sticker = mock(StickerAdjustFilter.class);
            // An empty preset list is enough, since no preset is chosen here.
            IRecorderFilterGroupGetter groups = new FilterChooser(RuntimeEnvironment.getApplication(), sticker, new ArrayList<>());
            MMCVInfo info = new MMCVInfo();
            List<FaceParameter> faces = List.of(new FaceParameter());

            // as the recorder hands them on; smoothing and whitening take neither and are skipped
            ((FaceDetectInterface) groups.getFaceBeautySingleLineGroup()).setMMCVInfo(info);
            ((MultipleFaceParameterInterface) groups.getFaceBeautySingleLineGroup()).setFaceParameters(faces);
            ((FaceDetectInterface) groups.getStickerSingleLineGroup()).setMMCVInfo(info);

            // The info reaches all four face filters of the beauty group.
            verify(faceWarp.constructed().get(0)).setMMCVInfo(info);
            verify(bigEye.constructed().get(0)).setMMCVInfo(info);
            verify(blush.constructed().get(0)).setMMCVInfo(info);
            verify(bodyWarp.constructed().get(0)).setMMCVInfo(info);
            // The sticker group passes the info on to its sticker filter.
            verify(sticker).setMMCVInfo(info);
            // Only big eye and blush are checked for the face parameters.
            verify(bigEye.constructed().get(0)).setFaceParameters(faces);
            verify(blush.constructed().get(0)).setFaceParameters(faces);
        }
    }
}
