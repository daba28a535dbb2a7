/*
 * Drives the SDK end to end under Robolectric and prints what happens rather than asserting
 * anything. It builds a FilterChooser chain from three presets, sets beauty levels, swipes and
 * settles presets, then runs split face, stashing, a split-only chooser, face data, a two-mask
 * mosaic and the model loader. Retired filters and delivered model paths reach the output through
 * the streamer and the anonymous callback.
 */
package com.mm.mediasdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.core.glcore.cv.MMCVInfo;
import com.immomo.doki.media.entity.FaceParameter;
import com.mm.mediasdk.a.a.ModelResourceLoader;
import com.mm.mediasdk.a.a.b;
import com.mm.mediasdk.filters.FilterChooser;
import com.mm.mediasdk.filters.MosaicBlendFilter;
import com.mm.mediasdk.filters.SingleLineAndFaceGroupFilter;
import com.momo.mcamera.filtermanager.MMPresetFilter;
import com.momo.mcamera.mask.StickerAdjustFilter;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * The app's part, once for each job: run with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
    /**
     * Simple class name plus identity hash in hex, so two instances of one filter class stay apart
     * in the output; null prints as the word null rather than throwing.
     */
    private static String name(Object filter)
    {
        return (filter == null) ? "null" : filter.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(filter));
    }

    @Test
    public void run() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // Three presets give indices 0 to 2, so a forward swipe from 0 has a neighbour and the
        // split-only chooser can pick index 2.
        List<MMPresetFilter> presets = List.of(new MMPresetFilter(), new MMPresetFilter(), new MMPresetFilter());

        // the recorder chain
        FilterChooser chooser = new FilterChooser(context, new StickerAdjustFilter(), presets);
        // Installed before any swipe: with no recorder, multi recorder or pipeline set, the
        // chooser hands retired filters to this streamer, so each retirement below is printed.
        chooser.filterDestroyStreamer = filter -> System.out.println("retired " + name(filter));
        for (BasicFilter filter : chooser.getVideoProcessFilter().getFilters())
            System.out.println("chain: " + name(filter));
        for (BasicFilter filter : chooser.getFaceBeautySingleLineGroup().getFilters())
            System.out.println("beauty: " + name(filter));
        // A freshly built chooser reports 0.25.
        System.out.println("smoothing starts at " + chooser.getSkinSmothLevel());

        // beauty levels
        chooser.setSkinLevel(0.6F);
        chooser.setBigEyeLevel(0.4F);
        chooser.setFaceBlushLevel(0.3F);
        // The scale multiplies a base of 0.3, so the whitening filter gets a light level of 0.15
        // here.
        chooser.setSkinLightingScale(0.5F);
        System.out.println("smoothing now " + chooser.getSkinSmothLevel());

        // swipe from preset 0 towards preset 1, then settle on it and set its intensity
        chooser.setNextDefaultIntensity(0.9F);
        System.out.println("swipe at ratio 0.5");
        // Forward from preset 0 at ratio 0.5: presets 0 and 1 go on the split filter with mix 1 -
        // 0.5 = 0.5, two NormalFilters are printed as retired, and preset 1 comes in at the
        // default 0.9.
        chooser.setIndex(0, true, 0.5F);
        System.out.println("settle on preset 1");
        // Ratio 1.0 settles on preset 1: the split gets a non-preset filter beside a new preset-1
        // group, the mix drops to 0, and both swipe groups are printed as retired.
        chooser.setIndex(1, true, 1.0F);
        chooser.setFilterIntensity(0.7F);
        // The mix is set to 1 minus the value, so 1.0 gives a mix of 0.
        chooser.changeMixValue(1.0F);

        // split face
        chooser.setEnableSplitFace(true);
        // Reaches the split filter only because split face was enabled just before; otherwise the
        // call is dropped.
        chooser.updatePointCenterAndAngle(new PointF(0.5F, 0.5F), 45.0F);

        // stash and unstash the split pair
        System.out.println("stash, then unstash");
        chooser.stashFilter();
        // Unstashing retires two NormalFilters, printed by the streamer; stashing retired nothing.
        chooser.unstashFilter();

        // a split-only chooser
        FilterChooser splitOnly = new FilterChooser(presets);
        // This chain holds the split filter alone, with no beauty or sticker group.
        System.out.println("split-only chain: " + name(splitOnly.getVideoProcessFilter().getFilters().get(0)));
        splitOnly.setIndex(2);

        // face data to the beauty group, as the recorder hands it on
        SingleLineAndFaceGroupFilter beauty = (SingleLineAndFaceGroupFilter) chooser.getFaceBeautySingleLineGroup();
        // The info reaches face warp, big eye, blush and body warp; the parameters on the next
        // line reach big eye and blush.
        beauty.setMMCVInfo(new MMCVInfo());
        beauty.setFaceParameters(List.of(new FaceParameter()));
        System.out.println("face data handed to " + name(beauty));

        // a mosaic given two masks
        MosaicBlendFilter mosaic = new MosaicBlendFilter();
        // The first mask builds the blend graph: the input goes straight to blend location 0 and
        // through a pixellate and the mask filter to location 1.
        mosaic.setMaskBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ALPHA_8));
        // A second mask builds nothing new; it only replaces the mask filter's bitmap.
        mosaic.setMaskBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ALPHA_8));
        mosaic.setUsePixellate(true);
        System.out.println("mosaic masked twice");
        // Destroys the blend, pixellate and mask filters the first mask created.
        mosaic.destroy();

        // model paths, with the face alignment model left out
        File models = Files.createTempDirectory("models").toFile();
        models.deleteOnExit();
        System.setProperty("mediasdk.models.dir", models.getPath());
        // The face detection model is present but face alignment is not, so the face callback
        // never fires and one error is logged, while the other four print their paths.
        for (String model : List.of("mmcv_android_bodylandmark_model", "mmcv_android_mace_fd_model", "mmcv_android_od_model",
                "mmcv_android_handgesture_model", "mmcv_android_mace_moment_sg_model")) {
            File file = new File(models, model);
            file.createNewFile();
            file.deleteOnExit();
        }
        ModelResourceLoader loader = new ModelResourceLoader(new b() {
            public void a(String path) { System.out.println("body landmark model " + path); }
            public void a(List<String> paths) { System.out.println("face models " + paths); }
            public void b(String path) { System.out.println("object detection model " + path); }
            public void c(String path) { System.out.println("hand gesture model " + path); }
            public void d(String path) { System.out.println("segmentation model " + path); }
        });
        // mediasdk.cv is unset, so the CV check passes and loading goes ahead.
        loader.a();
        loader.b();
        loader.c();
        loader.d();
        loader.e();
        loader.f();
    }
}
