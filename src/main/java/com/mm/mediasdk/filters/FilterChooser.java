/*
 * Builds the recorder's filter chain and handles swiping between preset filters. The full
 * constructor creates four stages: a beauty group (face warp, big eye, skin smoothing, skin
 * whitening, blush, body warp), a split group holding a SplitChangeFilter, a sticker group
 * wrapping the adjust filter, and a plain NormalFilter. All of them sit inside one
 * DokiSingleLineGroupFilter. setIndex picks a pair of presets through FilterUtils, hands it to the
 * SplitChangeFilter with mix 1 - ratio, and sends each filter the split filter replaces to
 * addFilterToDestroy. That method routes the filter to the first non-null target among the
 * recorders, the pipeline, the streamer and the process filter.
 */
package com.mm.mediasdk.filters;

import android.content.Context;
import android.graphics.PointF;

import com.cosmos.mdlog.MDLog;
import com.immomo.moment.recorder.MomoRecorder;
import com.immomo.moment.recorder.MultiRecorder;
import com.mm.mediasdk.filters.getter.IRecorderFilterGroupGetter;
import com.mm.mediasdk.filters.operator.IRecorderRootFilterOperator;
import com.mm.mediasdk.filters.operator.impl.RecorderRootFilterOperatorImpl;
import com.mm.mediasdk.utils.FilterUtils;
import com.momo.mcamera.dokibeauty.DokiSingleLineGroupFilter;
import com.momo.mcamera.filtermanager.MMPresetFilter;
import com.momo.mcamera.filtermanager.SplitChangeFilter;
import com.momo.mcamera.mask.AISkinWhiteningFilter;
import com.momo.mcamera.mask.BaseSkinComposeFilter;
import com.momo.mcamera.mask.BigEyeFilter;
import com.momo.mcamera.mask.BodyWarpFilter;
import com.momo.mcamera.mask.CXSkinBeautyManger;
import com.momo.mcamera.mask.FaceBlushFilter;
import com.momo.mcamera.mask.FaceWarpFilter;
import com.momo.mcamera.mask.NormalFilter;
import com.momo.mcamera.mask.StickerAdjustFilter;
import com.momo.mcamera.mask.VersionType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.SingleLineGroupFilter;
import project.android.imageprocessing.filter.SingleLineGroupFilterPlus;

public class FilterChooser
        implements IRecorderFilterGroupGetter
{
    /**
     * Set to true by the full constructor, so the skin-whitening stage is always added there.
     */
    private boolean mLightingFilterEnable = false;
    private boolean useDoki = true;
    /**
     * Intensity the user chose for the current preset through setFilterIntensity; it is reapplied
     * when the same preset stays selected.
     */
    private float mFinalFilterIntensity = 1.0F;
    /**
     * Intensity given to a preset that becomes newly selected or is entering during a swipe.
     */
    private float mDefaultIntensity = 1.0F;
    public FastImageProcessingPipeline pipeline;
    private AISkinWhiteningFilter aiSkinWhiteningFilter;
    public IFilterDestroyStreamer filterDestroyStreamer;
    public SplitChangeFilter splitChangeFilter;
    private BasicFilter filterA;
    private BasicFilter filterB;
    private BaseSkinComposeFilter smoothFilter;
    private CXSkinBeautyManger mCXSkinBeautyManger;
    private BigEyeFilter mBigEyeFilter;
    private FaceBlushFilter mFaceBlushFilter;
    private FaceWarpFilter faceWarpFilter;
    private BodyWarpFilter bodyWarpFilter;
    public MomoRecorder momoRecorder;
    public MultiRecorder multiRecorder;
    private StickerAdjustFilter stickerAdjustFilter;
    private List<BasicFilter> basicFilters;
    private List<MMPresetFilter> presetFilterList;
    private DokiSingleLineGroupFilter processFilter;
    /**
     * Index of the preset most recently passed to setIndex; makeNewFilters takes its neighbours
     * from it.
     */
    private int curIndex;
    /**
     * Becomes true when a swipe settles, so the first in-between ratio of the next swipe builds a
     * new filter pair once instead of on every frame.
     */
    private boolean couldCreateNewFilters = true;
    /**
     * Direction of the previous setIndex call; a change of direction forces a new pair at once.
     */
    private boolean lastSwipeUp = false;
    private boolean enableSplitFace;
    private boolean isVSplit = false;
    /**
     * Starts at -1 so the first settled index always counts as a new selection and gets
     * mDefaultIntensity.
     */
    private int mLastIndex = -1;
    private SingleLineGroupFilterPlus mBeautySingleLineGroup;
    private SingleLineGroupFilterPlus mSplitSingleLineGroup;
    private SingleLineGroupFilterPlus mStickerSingleLineGroup;
    private IRecorderRootFilterOperator mRecorderRootFilterOperator;

    public FilterChooser(Context context, StickerAdjustFilter adjustFilter, List<MMPresetFilter> presetFilters)
    {
        this(context, adjustFilter, presetFilters, VersionType.CXSkinVersion.VersionType1);
    }

    /**
     * With a null adjustFilter no stages are built, and processFilter wraps an empty list;
     * splitChangeFilter and the three group getters then stay null.
     */
    public FilterChooser(Context context, StickerAdjustFilter adjustFilter, List<MMPresetFilter> presetFilters, VersionType.CXSkinVersion skinVersion)
    {
        this.stickerAdjustFilter = adjustFilter;
        this.mLightingFilterEnable = true;
        this.presetFilterList = presetFilters;
        this.curIndex = 0;
        this.basicFilters = new ArrayList();

        if (this.stickerAdjustFilter != null) {
            List list = new ArrayList();

            this.faceWarpFilter = new FaceWarpFilter();
            list.add(this.faceWarpFilter);

            if (this.useDoki) {
                this.mBigEyeFilter = new BigEyeFilter();
                list.add(this.mBigEyeFilter);
            }

            this.mCXSkinBeautyManger = new CXSkinBeautyManger(context, skinVersion);
            this.smoothFilter = this.mCXSkinBeautyManger.getSkinBeautyFilter();

            // Skin smoothing starts at 0.25 until setSkinLevel changes it.
            this.mCXSkinBeautyManger.setSkinLevel(0.25F);

            list.add(this.smoothFilter);

            if (this.mLightingFilterEnable) {
                this.aiSkinWhiteningFilter = new AISkinWhiteningFilter();
                list.add(this.aiSkinWhiteningFilter.getSkinWhiteningFilter(context, skinVersion));
            }

            if (this.useDoki) {
                this.mFaceBlushFilter = new FaceBlushFilter();

                // Blush starts at zero intensity, so it has no visible effect until
                // setFaceBlushLevel is called.
                this.mFaceBlushFilter.setIntensity(0.0F);

                list.add(this.mFaceBlushFilter);
            }

            this.bodyWarpFilter = new BodyWarpFilter();
            list.add(this.bodyWarpFilter);

            this.mBeautySingleLineGroup = new SingleLineAndFaceGroupFilter(list);
            this.basicFilters.add(this.mBeautySingleLineGroup);

            // The split filter starts with two pass-through filters and mix 0; setIndex later
            // swaps in real presets.
            this.splitChangeFilter = new SplitChangeFilter(new NormalFilter(), new NormalFilter());
            this.splitChangeFilter.changeMix(0.0F);

            ArrayList groupFilters = new ArrayList();
            groupFilters.add(this.splitChangeFilter);
            this.mSplitSingleLineGroup = new SingleLineAndFaceGroupFilter(groupFilters);
            this.basicFilters.add(this.mSplitSingleLineGroup);

            groupFilters = new ArrayList();
            groupFilters.add(adjustFilter);
            this.mStickerSingleLineGroup = new SingleLineAndFaceGroupFilter(groupFilters);
            this.basicFilters.add(this.mStickerSingleLineGroup);

            this.basicFilters.add(new NormalFilter());
        }

        this.processFilter = new DokiSingleLineGroupFilter(this.basicFilters);
        this.mRecorderRootFilterOperator = new RecorderRootFilterOperatorImpl(this.processFilter);
    }

    /**
     * Lightweight chain holding only the SplitChangeFilter; there are no beauty or sticker groups,
     * the root operator stays null, and getSkinSmothLevel returns 0.
     */
    public FilterChooser(List<MMPresetFilter> presetFilters)
    {
        this.presetFilterList = presetFilters;
        this.curIndex = 0;
        this.basicFilters = new ArrayList();
        this.splitChangeFilter = new SplitChangeFilter(new NormalFilter(), new NormalFilter());
        this.splitChangeFilter.changeMix(0.0F);
        this.basicFilters.add(this.splitChangeFilter);

        this.processFilter = new DokiSingleLineGroupFilter(this.basicFilters);
    }

    // Picks the pair of filters to blend between while swiping in the given direction
    private void makeNewFilters(boolean up)
    {
        if (up)
        {
            // Swiping up blends the next preset (A) against the current one (B); the incoming
            // preset gets the default intensity and the outgoing one keeps the user's intensity.
            this.filterA = FilterUtils.getFilterGroupByIndex(this.curIndex + 1, this.presetFilterList);
            this.filterB = FilterUtils.getFilterGroupByIndex(this.curIndex, this.presetFilterList);

            if ((this.filterA != null) && ((this.filterA instanceof SingleLineGroupFilter)))
                ((SingleLineGroupFilter)this.filterA).setIntensity(this.mDefaultIntensity);

            if ((this.filterB != null) && ((this.filterB instanceof SingleLineGroupFilter)))
                ((SingleLineGroupFilter)this.filterB).setIntensity(this.mFinalFilterIntensity);
        }
        else
        {
            this.filterA = FilterUtils.getFilterGroupByIndex(this.curIndex, this.presetFilterList);
            // Swiping down wraps at the start of the list. For example, with 5 presets and
            // curIndex 0, filterB is the preset at index 4.
            if (this.curIndex == 0)
                this.filterB = FilterUtils.getFilterGroupByIndex(this.presetFilterList.size() - 1, this.presetFilterList);
            else {
                this.filterB = FilterUtils.getFilterGroupByIndex(this.curIndex - 1, this.presetFilterList);
            }
            if ((this.filterA != null) && ((this.filterA instanceof SingleLineGroupFilter)))
                ((SingleLineGroupFilter)this.filterA).setIntensity(this.mFinalFilterIntensity);

            if ((this.filterB != null) && ((this.filterB instanceof SingleLineGroupFilter)))
                ((SingleLineGroupFilter)this.filterB).setIntensity(this.mDefaultIntensity);
        }
    }

    public void setIndex(int index, boolean up, float ratio)
    {
        MDLog.d("media", "index is " + index + " up is " + up + " current ratio " + ratio + " sameAsBefore " + this.lastSwipeUp + " shouldCreateNew " + this.couldCreateNewFilters);

        // A negative index is ignored entirely; no state changes and the split filter is left as
        // it was.
        if (index < 0) {
            return;
        }
        this.curIndex = index;

        if (this.lastSwipeUp == up) {
            // A ratio of exactly 0 or 1 in the same direction means the swipe has settled; the
            // preset is shown alone against a NormalFilter.
            if ((ratio == 0.0F) || (ratio == 1.0F)) {
                // swipe settled: show only the selected filter
                this.couldCreateNewFilters = true;
                this.filterA = FilterUtils.getFilterGroupByIndex(index, this.presetFilterList);
                this.filterB = new NormalFilter();

                // Forcing ratio to 1 makes the mix below 0, whichever end the swipe settled at.
                ratio = 1.0F;

                // A newly reached index gets mDefaultIntensity; settling again on the same index
                // keeps the intensity the user set.
                if ((this.filterA != null) && ((this.filterA instanceof SingleLineGroupFilter)) && (this.mLastIndex != index))
                    ((SingleLineGroupFilter)this.filterA).setIntensity(this.mDefaultIntensity);
                else if ((this.filterA != null) && ((this.filterA instanceof SingleLineGroupFilter)))
                    ((SingleLineGroupFilter)this.filterA).setIntensity(this.mFinalFilterIntensity);

                this.mLastIndex = index;
            }
            else if (this.couldCreateNewFilters) {
                this.couldCreateNewFilters = false;
                makeNewFilters(up);
            }
        } else {
            this.lastSwipeUp = up;
            this.couldCreateNewFilters = false;
            makeNewFilters(up);
        }

        if (this.splitChangeFilter != null) {
            ArrayList<BasicFilter> replacedFilters = null;
            // Vertical split passes the pair in the opposite order from horizontal split.
            if (this.isVSplit)
                replacedFilters = this.splitChangeFilter.changeFilter(this.filterA, this.filterB);
            else {
                replacedFilters = this.splitChangeFilter.changeFilter(this.filterB, this.filterA);
            }

            // The mix is the complement of ratio; for example, ratio 0.3 gives mix 0.7.
            this.splitChangeFilter.changeMix(1.0F - ratio);

            // Each filter the split filter reports as replaced is handed to the destroy queue so
            // that it is not leaked.
            Iterator<BasicFilter> iterator = replacedFilters.iterator();

            while (iterator.hasNext()) {
                BasicFilter filter = iterator.next();

                addFilterToDestroy(filter);
            }
        }
    }

    public void setSkinLevel(float level)
    {
        if ((this.smoothFilter != null) && (this.mCXSkinBeautyManger != null))
            this.mCXSkinBeautyManger.setSkinLevel(level);
    }

    public void setBigEyeLevel(float level)
    {
        if (this.mBigEyeFilter != null)
            this.mBigEyeFilter.setEyeScale(level);
    }

    public void setFaceBlushLevel(float level)
    {
        if (this.mFaceBlushFilter != null)
            this.mFaceBlushFilter.setIntensity(level);
    }

    public void setSkinLightingScale(float scale)
    {
        if (this.aiSkinWhiteningFilter != null)
            this.aiSkinWhiteningFilter.setSkinLightLevel(0.3F * scale);
    }

    public void setFilterIntensity(float intensity)
    {
        // Applies only while filterA is a group filter, and only in that case is the value
        // remembered for later settles.
        if ((this.filterA != null) && ((this.filterA instanceof SingleLineGroupFilter))) {
            ((SingleLineGroupFilter)this.filterA).setIntensity(intensity);
            this.mFinalFilterIntensity = intensity;
        }
    }

    public void setNextDefaultIntensity(float intensity) {
        this.mDefaultIntensity = intensity;
    }

    public void setIndex(int index)
    {
        // When the last swipe went up, this takes the settled path. After a downward swipe the
        // direction differs, so it builds an upward pair with mix 1 instead.
        setIndex(index, true, 0.0F);
    }

    public void changeMixValue(float mix)
    {
        // Uses the same inversion as setIndex, so a mix argument of 1 sets the split filter to 0.
        if (this.splitChangeFilter != null)
            this.splitChangeFilter.changeMix(1.0F - mix);
    }

    public void updatePointCenterAndAngle(PointF center, float angle)
    {
        // Ignored unless split-face mode has been enabled through setEnableSplitFace.
        if ((this.enableSplitFace) && (this.splitChangeFilter != null))
            this.splitChangeFilter.changeAngleAndCenter(angle, center);
    }

    public void setEnableFilterSwitch(boolean enable)
    {
    }

    public void setEnableSplitFace(boolean enable) {
        this.enableSplitFace = enable;
    }

    public DokiSingleLineGroupFilter getVideoProcessFilter() {
        return this.processFilter;
    }

    public float getSkinSmothLevel()
    {
        if (this.mCXSkinBeautyManger != null) {
            return this.mCXSkinBeautyManger.getSkinLevel();
        }
        return 0.0F;
    }

    /**
     * After this, addFilterToDestroy falls back to processFilter, and setFilterIntensity does
     * nothing until setIndex picks a filter again.
     */
    public void clear() {
        this.pipeline = null;
        this.filterDestroyStreamer = null;
        this.momoRecorder = null;
        this.multiRecorder = null;

        this.filterA = null;
        this.filterB = null;
    }

    public void SetVSplit(boolean vSplit)
    {
        // Without a split filter the flag is not stored either, so setIndex keeps the horizontal
        // argument order.
        if (this.splitChangeFilter != null) {
            this.isVSplit = vSplit;
            this.splitChangeFilter.setVSplit(vSplit);
        }
    }

    public void addFilterToDestroy(BasicFilter filter)
    {
        // Only the first non-null target in the order below receives the filter; null filters are
        // ignored.
        if (filter == null) {
            return;
        }
        if (this.momoRecorder != null) {
            this.momoRecorder.addFilterToDestory(filter);
        }
        else if (this.multiRecorder != null) {
            this.multiRecorder.addFilterToDestroy(filter);
        }
        else if (this.pipeline != null) {
            this.pipeline.addFilterToDestroy(filter);
        }
        else if (this.filterDestroyStreamer != null) {
            this.filterDestroyStreamer.addFilterToDestroy(filter);
        }
        else if (this.processFilter != null)
            this.processFilter.addFilterToDestroy(filter);
    }

    /**
     * Each filter the split filter returns from stash or unStash is queued for destruction through
     * the same routing.
     */
    public void stashFilter()
    {
        if (this.splitChangeFilter == null)
            return;
        List<BasicFilter> list = this.splitChangeFilter.stash();

        for (BasicFilter filter : list)
            addFilterToDestroy(filter);
    }

    public void unstashFilter()
    {
        if (this.splitChangeFilter == null)
            return;
        List<BasicFilter> list = this.splitChangeFilter.unStash();
        for (BasicFilter filter : list)
            addFilterToDestroy(filter);
    }

    @Override
    public SingleLineGroupFilterPlus getFaceBeautySingleLineGroup()
    {
        return this.mBeautySingleLineGroup;
    }

    @Override
    public SingleLineGroupFilterPlus getSplitSingleLineGroup()
    {
        return this.mSplitSingleLineGroup;
    }

    @Override
    public SingleLineGroupFilterPlus getStickerSingleLineGroup()
    {
        return this.mStickerSingleLineGroup;
    }

    @Override
    public IRecorderRootFilterOperator getRootFilterOperator()
    {
        return this.mRecorderRootFilterOperator;
    }

    /**
     * One of the fallback destroy targets, used only when no recorder or pipeline is set.
     */
    public interface IFilterDestroyStreamer
    {
        void addFilterToDestroy(BasicFilter filter);
    }
}
