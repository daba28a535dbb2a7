/*
 * Asks the shared CVCenter to prepare one detector per request method and, when the prepare
 * callback reports success for that detector id, looks up the matching model file through
 * ModelResourceManager and passes its absolute path to a method of the inherited field a. Each
 * request method returns without doing anything when MediaModuleGlobalConfig reports no CV support
 * or a is null. Delivery happens later in onPrepared, which checks a again, so a callback that
 * runs after f has cleared a delivers nothing.
 */
package com.mm.mediasdk.a.a;

import com.core.glcore.config.MediaModuleGlobalConfig;
import com.cosmos.mdlog.MDLog;
import com.immomo.cvcenter.CVCenter;
import com.immomo.cvcenter.interfaces.DetectorListener;
import com.immomo.resdownloader.manager.ModelResourceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ModelResourceLoader extends d
{
    public ModelResourceLoader(b callback)
    {
        super(callback);
    }

    /**
     * Requests detector id 5 and delivers the "mmcv_android_bodylandmark_model" path to
     * a.a(String).
     */
    @Override
    public final void a()
    {
        // Returning here means no prepareDetector call is made at all, so no callback will ever
        // arrive for this request.
        if (isUnavailable()) return;
        CVCenter.getInstance().prepareDetector(new DetectorListener.OnDetectorPreparedListener() {
            public final void onPrepared(Map<Integer, Boolean> result) {
                // a is checked again because f may have set it to null between the request and
                // this callback.
                if ((ModelResourceLoader.this.a != null) && result.get(5)) {
                    File modelFile = ModelResourceManager.getInstance().getResource("mmcv_android_bodylandmark_model");
                    // A missing or absent model file is dropped silently here, unlike in b, which
                    // logs an error.
                    if ((modelFile != null) && (modelFile.exists()))
                        ModelResourceLoader.this.a.a(modelFile.getAbsolutePath());
                }
            }
        }
        , new int[] { 5 });
    }

    /**
     * Requests detector id 12 and needs two model files; a.a(List) receives them only when both
     * exist.
     */
    @Override
    public final void b()
    {
        if (isUnavailable()) return;
        CVCenter.getInstance().prepareDetector(new DetectorListener.OnDetectorPreparedListener() {
            public final void onPrepared(Map<Integer, Boolean> result) {
                if ((ModelResourceLoader.this.a != null) && result.get(12)) {
                    File faModel = ModelResourceManager.getInstance().getResource("mmcv_android_fa_model");
                    File fdModel = ModelResourceManager.getInstance().getResource("mmcv_android_mace_fd_model");
                    // All four checks must pass; if either file is null or missing, nothing is
                    // delivered and an error is logged instead.
                    if ((fdModel != null) && (fdModel.exists()) && (faModel != null) && (faModel.exists())) {
                        // face detection model first, face alignment model second
                        List paths = new ArrayList();
                        // Adding at indexes 0 and 1 on an empty list appends in order, giving
                        // [detection path, alignment path].
                        paths.add(0, fdModel.getAbsolutePath());
                        paths.add(1, faModel.getAbsolutePath());
                        ModelResourceLoader.this.a.a(paths);
                    } else {
                        MDLog.e("SDK_VIDEO_SDK", "MMCV模型加载失败");
                    }
                }
            }
        }
        , new int[] { 12 });
    }

    /**
     * Same flow as a, but for detector id 2; the "mmcv_android_od_model" path goes to a.b.
     */
    @Override
    public final void c()
    {
        if (isUnavailable()) return;
        CVCenter.getInstance().prepareDetector(new DetectorListener.OnDetectorPreparedListener() {
            public final void onPrepared(Map<Integer, Boolean> result) {
                if ((ModelResourceLoader.this.a != null) && result.get(2)) {
                    File modelFile = ModelResourceManager.getInstance().getResource("mmcv_android_od_model");
                    if ((modelFile != null) && (modelFile.exists()))
                        ModelResourceLoader.this.a.b(modelFile.getAbsolutePath());
                }
            }
        }
        , new int[] { 2 });
    }

    /**
     * Same flow for detector id 10; the "mmcv_android_handgesture_model" path goes to a.c.
     */
    @Override
    public final void d()
    {
        if (isUnavailable()) return;
        CVCenter.getInstance().prepareDetector(new DetectorListener.OnDetectorPreparedListener() {
            public final void onPrepared(Map<Integer, Boolean> result) {
                if ((ModelResourceLoader.this.a != null) && result.get(10)) {
                    File modelFile = ModelResourceManager.getInstance().getResource("mmcv_android_handgesture_model");
                    if ((modelFile != null) && (modelFile.exists()))
                        ModelResourceLoader.this.a.c(modelFile.getAbsolutePath());
                }
            }
        }
        , new int[] { 10 });
    }

    /**
     * Same flow for detector id 3; the "mmcv_android_mace_moment_sg_model" path goes to a.d.
     */
    @Override
    public final void e()
    {
        if (isUnavailable()) return;
        CVCenter.getInstance().prepareDetector(new DetectorListener.OnDetectorPreparedListener() {
            public final void onPrepared(Map<Integer, Boolean> result) {
                if ((ModelResourceLoader.this.a != null) && result.get(3)) {
                    File modelFile = ModelResourceManager.getInstance().getResource("mmcv_android_mace_moment_sg_model");
                    if ((modelFile != null) && (modelFile.exists()))
                        ModelResourceLoader.this.a.d(modelFile.getAbsolutePath());
                }
            }
        }
        , new int[] { 3 });
    }

    /**
     * Clearing a makes every later request return early through isUnavailable and makes any
     * pending onPrepared skip delivery.
     */
    @Override
    public final void f() {
        this.a = null;
    }

    // true when CV is not available or no callback is set
    private boolean isUnavailable() {
        return (!MediaModuleGlobalConfig.hasCV()) || (this.a == null);
    }
}
