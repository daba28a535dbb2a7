/*
 * Checks MosaicBlendFilter's wiring with all four internal filter classes mocked. Before any mask
 * it only passes its input through; the first mask routes the input through a blend and a
 * pixellate-to-mask branch; a second mask only swaps the bitmap; destroy releases what the mask
 * built.
 */
package com.mm.mediasdk.filters;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;

import project.android.imageprocessing.filter.blend.NormalBlendFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;
import project.android.imageprocessing.filter.effect.PixellateFilter;

@RunWith(RobolectricTestRunner.class)
public class MosaicBlendFilterTest
{
    @Test
    public void passesThroughUntilTheFirstMaskThenBlendsTheMaskedMosaicOnce()
    {
        try (MockedConstruction<NormalFilter> normal = mockConstruction(NormalFilter.class);
             MockedConstruction<NormalBlendFilter> blends = mockConstruction(NormalBlendFilter.class);
             MockedConstruction<PixellateFilter> pixellates = mockConstruction(PixellateFilter.class);
             MockedConstruction<GraffitiMosaicBlendFilter> masks = mockConstruction(GraffitiMosaicBlendFilter.class)) {
            MosaicBlendFilter created = new MosaicBlendFilter();
            NormalFilter input = normal.constructed().get(0);
            // The constructor wires its input filter straight to the filter itself.
            verify(input).addTarget(created);
            created.setUsePixellate(true);
            new MosaicBlendFilter().destroy();
            // setUsePixellate and destroy before any mask build no blend.
            assertTrue(blends.constructed().isEmpty());

            // Spied so the calls it makes on itself during the first mask can be verified; Mockito
            // copies the instance's fields, so the spy keeps the same input.
            MosaicBlendFilter mosaic = spy(created);
            Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            Bitmap second = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            mosaic.setMaskBitmap(first);
            mosaic.setMaskBitmap(second);
            mosaic.setUsePixellate(true);

            // Two masks but one blend and one mask filter: the graph is built only once.
            assertEquals(1, blends.constructed().size());
            assertEquals(1, masks.constructed().size());
            NormalBlendFilter blend = blends.constructed().get(0);
            PixellateFilter pixellate = pixellates.constructed().get(0);
            GraffitiMosaicBlendFilter mask = masks.constructed().get(0);
            // The input stops feeding the filter directly and stops being terminal, but stays
            // registered.
            verify(input).removeTarget(mosaic);
            verify(mosaic).removeTerminalFilter(input);
            verify(mosaic).registerFilter(input);
            verify(input).addTarget(blend);
            verify(input).addTarget(pixellate);
            verify(pixellate).addTarget(mask);
            verify(mask).addTarget(blend);
            // Blend location 0 takes the plain input, location 1 the pixellated frame after
            // masking.
            verify(blend).registerFilterLocation(input, 0);
            verify(blend).registerFilterLocation(mask, 1);
            verify(blend, atLeastOnce()).addTarget(mosaic);
            verify(mosaic).registerTerminalFilter(blend);
            // Checked in order, so the mask filter ends up holding the second bitmap.
            InOrder maskBitmaps = inOrder(mask);
            maskBitmaps.verify(mask).setBlendBitmap(first);
            maskBitmaps.verify(mask).setBlendBitmap(second);
            // setUsePixellate(true) reaches the pixellate filter as setUseNormal(true).
            verify(pixellate).setUseNormal(true);

            mosaic.destroy();
            // destroy releases all three filters the first mask created.
            verify(blend).destroy();
            verify(pixellate).destroy();
            verify(mask).destroy();
        }
    }
}
