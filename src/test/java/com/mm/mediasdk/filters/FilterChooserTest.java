/*
 * Tests FilterChooser with mocked presets whose filter lists each hold a marker, and with every
 * SingleLineGroupFilter construction mocked, so each preset group the chooser builds can be traced
 * to its preset index and counted. watched() spies the split filter and routes retired filters to
 * a mock streamer; lastPair() reads the last pair put on the split. The tests cover chain layout,
 * beauty levels, swipes in both directions with wraparound, intensity carried between groups,
 * split-face gating, the owner order for retired filters, stashing and the split-only chooser.
 */
package com.mm.mediasdk.filters;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import android.content.Context;
import android.graphics.PointF;

import com.immomo.moment.recorder.MomoRecorder;
import com.immomo.moment.recorder.MultiRecorder;
import com.mm.mediasdk.filters.operator.impl.RecorderRootFilterOperatorImpl;
import com.momo.mcamera.dokibeauty.DokiSingleLineGroupFilter;
import com.momo.mcamera.filtermanager.MMPresetFilter;
import com.momo.mcamera.filtermanager.SplitChangeFilter;
import com.momo.mcamera.mask.AISkinWhiteningFilter;
import com.momo.mcamera.mask.BaseSkinComposeFilter;
import com.momo.mcamera.mask.BigEyeFilter;
import com.momo.mcamera.mask.BodyWarpFilter;
import com.momo.mcamera.mask.FaceBlushFilter;
import com.momo.mcamera.mask.FaceWarpFilter;
import com.momo.mcamera.mask.NormalFilter;
import com.momo.mcamera.mask.StickerAdjustFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.SingleLineGroupFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterChooserTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    private final StickerAdjustFilter sticker = new StickerAdjustFilter();
    /**
     * Filled in setUp, once the markers exist.
     */
    private final List<MMPresetFilter> presets = new ArrayList<>();
    // preset i gives a fresh list holding markers[i], so each group that FilterUtils makes names its preset
    private final BasicFilter[] markers = { new BasicFilter(), new BasicFilter(), new BasicFilter() };
    /**
     * Maps each constructed group to its preset index; a group built from any other list gets -1
     * here or is absent, and lastPair reports both as -1.
     */
    private final Map<BasicFilter, Integer> presetOfGroup = new HashMap<>();
    /**
     * Stands in for the app's streamer, which owns retired filters whenever no recorder, multi
     * recorder or pipeline is set.
     */
    private final FilterChooser.IFilterDestroyStreamer destroyed = mock(FilterChooser.IFilterDestroyStreamer.class);
    /**
     * Opened in setUp and closed in tearDown, so the construction mock covers exactly one test.
     */
    private MockedConstruction<SingleLineGroupFilter> presetGroups;

    @Before
    public void setUp()
    {
        for (BasicFilter marker : markers) {
            MMPresetFilter preset = mock(MMPresetFilter.class);
            // thenAnswer builds a new list on every call, so no two groups share one list.
            when(preset.getFilters()).thenAnswer(call -> new ArrayList<>(List.of(marker)));
            presets.add(preset);
        }
        // The listener finds the first filter of the constructor's list argument among the
        // markers, so each new group is tagged with its preset.
        presetGroups = mockConstruction(SingleLineGroupFilter.class, (group, made) -> presetOfGroup.put(group,
                List.of(markers).indexOf(((List<?>) made.arguments().get(0)).get(0))));
    }

    @After
    public void tearDown()
    {
        presetGroups.close();
    }

    // the chooser as an app drives it, its split filter watched and its retired filters handed to destroyed
    private FilterChooser watched(FilterChooser chooser)
    {
        // Replaced before any swipe, so every later call the chooser makes on its split filter
        // goes through the spy and can be verified.
        chooser.splitChangeFilter = spy(chooser.splitChangeFilter);
        chooser.filterDestroyStreamer = destroyed;
        return chooser;
    }

    // the presets last put on the split filter, in changeFilter's argument order (-1: not a preset)
    private List<Integer> lastPair(FilterChooser chooser)
    {
        ArgumentCaptor<BasicFilter> first = ArgumentCaptor.forClass(BasicFilter.class);
        ArgumentCaptor<BasicFilter> second = ArgumentCaptor.forClass(BasicFilter.class);
        // getValue returns the last captured pair, so earlier pairs on the same chooser do not
        // matter.
        verify(chooser.splitChangeFilter, atLeastOnce()).changeFilter(first.capture(), second.capture());
        return List.of(presetOfGroup.getOrDefault(first.getValue(), -1), presetOfGroup.getOrDefault(second.getValue(), -1));
    }

    @Test
    public void buildsTheRecorderChainInOrder()
    {
        FilterChooser chooser = new FilterChooser(context, sticker, presets);

        List<BasicFilter> chain = chooser.getVideoProcessFilter().getFilters();
        // Beauty, split and sticker groups, then a NormalFilter at the end.
        assertEquals(4, chain.size());
        assertSame(chooser.getFaceBeautySingleLineGroup(), chain.get(0));
        assertSame(chooser.getSplitSingleLineGroup(), chain.get(1));
        assertSame(chooser.getStickerSingleLineGroup(), chain.get(2));
        assertTrue(chain.get(3) instanceof NormalFilter);
        List<Class<?>> beauty = new ArrayList<>();
        for (BasicFilter filter : chooser.getFaceBeautySingleLineGroup().getFilters())
            beauty.add(filter.getClass());
        assertEquals(List.of(FaceWarpFilter.class, BigEyeFilter.class, BaseSkinComposeFilter.class,
                AISkinWhiteningFilter.class, FaceBlushFilter.class, BodyWarpFilter.class), beauty);
        assertEquals(List.of(chooser.splitChangeFilter), chooser.getSplitSingleLineGroup().getFilters());
        assertEquals(List.of(sticker), chooser.getStickerSingleLineGroup().getFilters());
        assertTrue(chooser.getRootFilterOperator() instanceof RecorderRootFilterOperatorImpl);
        assertEquals(0.25F, chooser.getSkinSmothLevel(), 0F);

        // A null sticker filter leaves the chain empty and every group null.
        FilterChooser withoutSticker = new FilterChooser(context, null, presets);
        assertTrue(withoutSticker.getVideoProcessFilter().getFilters().isEmpty());
        assertNull(withoutSticker.getFaceBeautySingleLineGroup());
        assertNull(withoutSticker.getSplitSingleLineGroup());
        assertNull(withoutSticker.getStickerSingleLineGroup());
    }

    @Test
    public void beautyLevelsReachTheirFilters()
    {
        try (MockedConstruction<BigEyeFilter> bigEye = mockConstruction(BigEyeFilter.class);
             MockedConstruction<FaceBlushFilter> blush = mockConstruction(FaceBlushFilter.class);
             MockedConstruction<AISkinWhiteningFilter> whitening = mockConstruction(AISkinWhiteningFilter.class,
                     (filter, made) -> when(filter.getSkinWhiteningFilter(any(), any())).thenReturn(filter))) {
            FilterChooser chooser = new FilterChooser(context, sticker, presets);
            chooser.setSkinLevel(0.7F);
            chooser.setBigEyeLevel(0.6F);
            chooser.setFaceBlushLevel(0.5F);
            chooser.setSkinLightingScale(2.0F);

            assertEquals(0.7F, chooser.getSkinSmothLevel(), 0F);
            verify(bigEye.constructed().get(0)).setEyeScale(0.6F);
            verify(blush.constructed().get(0)).setIntensity(0.5F);
            // The scale multiplies a base level of 0.3, so 2.0 gives 0.6.
            verify(whitening.constructed().get(0)).setSkinLightLevel(0.3F * 2.0F);
        }
    }

    @Test
    public void swipingPutsNeighbouringPresetsOnTheSplitAndSettlesOnTheChosenOne()
    {
        FilterChooser chooser = watched(new FilterChooser(context, sticker, presets));
        SplitChangeFilter split = chooser.splitChangeFilter;

        chooser.setIndex(0, true, 0.4F);
        // Forward from preset 0 pairs it with preset 1, current preset first.
        assertEquals(List.of(0, 1), lastPair(chooser));
        // The mix is 1 minus the ratio, 0.6 here.
        verify(split).changeMix(1.0F - 0.4F);
        verify(destroyed, times(2)).addFilterToDestroy(any(NormalFilter.class));

        // a later partial ratio in the same direction only moves the mix
        chooser.setIndex(0, true, 0.7F);
        verify(split).changeMix(1.0F - 0.7F);
        // Still only the two groups of the first swipe.
        assertEquals(2, presetGroups.constructed().size());

        chooser.setIndex(1, true, 1.0F);
        // Settling at ratio 1.0 leaves a non-preset filter in the first slot and a new preset-1
        // group in the second, sets the mix to 0 and retires both swipe groups.
        assertEquals(List.of(-1, 1), lastPair(chooser));
        verify(split).changeMix(0.0F);
        verify(destroyed).addFilterToDestroy(presetGroups.constructed().get(0));
        verify(destroyed).addFilterToDestroy(presetGroups.constructed().get(1));

        // a direction change rebuilds the pair; backward from the first preset wraps to the last
        chooser.setIndex(0, false, 0.5F);
        // Backward puts the earlier preset first, so the pair is (2, 0).
        assertEquals(List.of(2, 0), lastPair(chooser));

        chooser.SetVSplit(true);
        verify(split).setVSplit(true);
        chooser.setIndex(0, false, 0.6F);
        // With vertical split on, the same backward swipe lists the pair the other way round.
        assertEquals(List.of(0, 2), lastPair(chooser));

        chooser.changeMixValue(0.2F);
        // changeMixValue follows the same rule as the ratio: 0.2 gives a mix of 0.8.
        verify(split).changeMix(1.0F - 0.2F);

        clearInvocations(split, destroyed);
        // A negative index is ignored: nothing reaches the split filter or the streamer.
        chooser.setIndex(-1, true, 0.5F);
        verifyNoInteractions(split, destroyed);
    }

    @Test
    public void theShowingPresetTakesTheIntensityAndNewlyShownOnesTheDefault()
    {
        FilterChooser chooser = watched(new FilterChooser(context, sticker, presets));
        // Newly shown presets start at 0.5; the preset showing at construction starts at 1.0.
        chooser.setNextDefaultIntensity(0.5F);

        chooser.setIndex(0, true, 0.5F);
        chooser.setIndex(1);
        chooser.setFilterIntensity(0.8F);
        chooser.setIndex(1);
        chooser.setIndex(1, true, 0.3F);

        List<SingleLineGroupFilter> made = presetGroups.constructed();
        // incoming preset 1 and outgoing preset 0, then preset 1 settled, chosen again, and swiped away from
        assertEquals(List.of(1, 0, 1, 1, 2, 1), made.stream().map(presetOfGroup::get).toList());
        // Trace: the first swipe gives incoming preset 1 the default 0.5 and outgoing preset 0 its
        // 1.0; setIndex(1) builds preset 1 again at 0.5, which setFilterIntensity then moves to
        // 0.8; choosing preset 1 again keeps 0.8; the last swipe gives incoming preset 2 the
        // default and outgoing preset 1 its 0.8.
        verify(made.get(0)).setIntensity(0.5F);
        verify(made.get(1)).setIntensity(1.0F);
        verify(made.get(2)).setIntensity(0.5F);
        verify(made.get(2)).setIntensity(0.8F);
        verify(made.get(3)).setIntensity(0.8F);
        verify(made.get(4)).setIntensity(0.5F);
        verify(made.get(5)).setIntensity(0.8F);
    }

    @Test
    public void splitFaceMovesOnlyWhenEnabled()
    {
        FilterChooser chooser = watched(new FilterChooser(context, sticker, presets));
        PointF center = new PointF(0.4F, 0.6F);

        chooser.updatePointCenterAndAngle(center, 30.0F);
        // Split face is off by default, so the call is dropped.
        verify(chooser.splitChangeFilter, never()).changeAngleAndCenter(anyFloat(), any());

        chooser.setEnableSplitFace(true);
        chooser.updatePointCenterAndAngle(center, 30.0F);
        // Once split face is enabled, the angle and centre pass through unchanged.
        verify(chooser.splitChangeFilter).changeAngleAndCenter(30.0F, center);
    }

    @Test
    public void retiredFiltersGoToTheFirstOwnerSet()
    {
        // The root group is mocked so that the fallback after clear() can be verified.
        try (MockedConstruction<DokiSingleLineGroupFilter> root = mockConstruction(DokiSingleLineGroupFilter.class)) {
            FilterChooser chooser = new FilterChooser(context, sticker, presets);
            MomoRecorder momoRecorder = mock(MomoRecorder.class);
            MultiRecorder multiRecorder = mock(MultiRecorder.class);
            FastImageProcessingPipeline pipeline = mock(FastImageProcessingPipeline.class);
            chooser.momoRecorder = momoRecorder;
            chooser.multiRecorder = multiRecorder;
            chooser.pipeline = pipeline;
            chooser.filterDestroyStreamer = destroyed;
            BasicFilter filter = new BasicFilter();

            // The first owner that is set wins, in the order recorder, multi recorder, pipeline,
            // streamer; each step below nulls the previous owner to reach the next.
            chooser.addFilterToDestroy(filter);
            verify(momoRecorder).addFilterToDestory(filter);
            chooser.momoRecorder = null;
            chooser.addFilterToDestroy(filter);
            verify(multiRecorder).addFilterToDestroy(filter);
            chooser.multiRecorder = null;
            chooser.addFilterToDestroy(filter);
            verify(pipeline).addFilterToDestroy(filter);
            chooser.pipeline = null;
            chooser.addFilterToDestroy(filter);
            verify(destroyed).addFilterToDestroy(filter);
            chooser.clear();
            chooser.addFilterToDestroy(filter);
            // After clear() the filter goes to the root group instead, even though the streamer is
            // still set.
            verify(root.constructed().get(0)).addFilterToDestroy(filter);
            // Each owner got the filter exactly once, so a retired filter never reaches more than
            // one owner.
            verifyNoMoreInteractions(momoRecorder, multiRecorder, pipeline, destroyed);
        }
    }

    @Test
    public void unstashingRetiresThePassThroughPair()
    {
        FilterChooser chooser = watched(new FilterChooser(context, sticker, presets));

        chooser.stashFilter();
        verify(chooser.splitChangeFilter).stash();
        // Stashing retires nothing.
        verifyNoInteractions(destroyed);

        chooser.unstashFilter();
        // Named in full because the imported NormalFilter is a different class from this colour
        // one.
        verify(destroyed, times(2)).addFilterToDestroy(any(project.android.imageprocessing.filter.colour.NormalFilter.class));
        // A chooser without a sticker filter must stash and unstash without throwing; no assertion
        // follows.
        FilterChooser unadjusted = new FilterChooser(context, null, presets);
        unadjusted.stashFilter();
        unadjusted.unstashFilter();
    }

    @Test
    public void splitOnlyChooserSwipes()
    {
        FilterChooser chooser = new FilterChooser(presets);
        assertEquals(List.of(chooser.splitChangeFilter), chooser.getVideoProcessFilter().getFilters());
        // The split-only constructor gives no root operator.
        assertNull(chooser.getRootFilterOperator());

        watched(chooser).setIndex(2, false, 0.5F);
        // Backward from preset 2 gives (1, 2), earlier preset first.
        assertEquals(List.of(1, 2), lastPair(chooser));
    }
}
