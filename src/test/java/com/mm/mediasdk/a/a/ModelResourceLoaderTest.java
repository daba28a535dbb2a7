/*
 * Checks ModelResourceLoader against empty model files in a temporary folder. With every file
 * present, each callback gets its absolute path once; a missing face alignment model gives no
 * callback and one logged error; CV turned off or a callback detached first gives nothing. The
 * loader finds the folder through a system property that each test sets and clears.
 */
package com.mm.mediasdk.a.a;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ModelResourceLoaderTest
{
    @Rule
    public TemporaryFolder models = new TemporaryFolder();
    /**
     * A mock, so exact calls and the absence of calls can be verified.
     */
    private final b callback = mock(b.class);

    @Before
    public void setUp()
    {
        System.setProperty("mediasdk.models.dir", models.getRoot().getPath());
    }

    @After
    public void tearDown()
    {
        System.clearProperty("mediasdk.models.dir");
        // Cleared even when a test never set it, so a false left behind cannot turn CV off for
        // later tests.
        System.clearProperty("mediasdk.cv");
    }

    /**
     * Index order matters: entries 1 and 2 are face detection and face alignment, which subList(1,
     * 3) expects in that order.
     */
    private static final List<String> MODELS = List.of("mmcv_android_bodylandmark_model", "mmcv_android_mace_fd_model",
            "mmcv_android_fa_model", "mmcv_android_od_model", "mmcv_android_handgesture_model", "mmcv_android_mace_moment_sg_model");

    private String model(String name) throws IOException
    {
        // Creates an empty file under that name and returns its absolute path, the form the loader
        // delivers.
        return models.newFile(name).getAbsolutePath();
    }

    private static void loadAll(ModelResourceLoader loader)
    {
        loader.a();
        loader.b();
        loader.c();
        loader.d();
        loader.e();
    }

    @Test
    public void eachLoaderDeliversItsModelPaths() throws IOException
    {
        List<String> paths = new ArrayList<>();
        for (String name : MODELS)
            paths.add(model(name));

        loadAll(new ModelResourceLoader(callback));

        verify(callback).a(paths.get(0));
        verify(callback).a(paths.subList(1, 3));
        verify(callback).b(paths.get(3));
        verify(callback).c(paths.get(4));
        verify(callback).d(paths.get(5));
        verifyNoMoreInteractions(callback);
    }

    @Test
    public void missingModelsDeliverNothingAndTheFaceModelsLogTheirError() throws IOException
    {
        // Only face detection exists; the face pair fails for lack of alignment and is the only
        // one to log an error under that tag.
        model("mmcv_android_mace_fd_model");

        loadAll(new ModelResourceLoader(callback));

        verifyNoInteractions(callback);
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("SDK_VIDEO_SDK");
        assertEquals(1, errors.size());
        assertEquals(Log.ERROR, errors.get(0).type);
    }

    @Test
    public void nothingIsDeliveredWithCvOffOrAfterDetaching() throws IOException
    {
        for (String name : MODELS)
            model(name);

        System.setProperty("mediasdk.cv", "false");
        loadAll(new ModelResourceLoader(callback));
        System.clearProperty("mediasdk.cv");
        ModelResourceLoader detached = new ModelResourceLoader(callback);
        // Detached before any loading, so a() to e() deliver nothing.
        detached.f();
        loadAll(detached);

        verifyNoInteractions(callback);
    }
}
