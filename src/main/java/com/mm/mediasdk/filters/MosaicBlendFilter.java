/*
 * Group filter that passes input through a single NormalFilter until a mask bitmap arrives. It
 * then rewires itself into a blend: the NormalFilter feeds slot 0 of a NormalBlendFilter, and it
 * also feeds a PixellateFilter. The PixellateFilter's output goes through
 * GraffitiMosaicBlendFilter, which carries the mask, into slot 1. The rewiring happens once, under
 * the group's lock; later masks only replace the bitmap.
 */
package com.mm.mediasdk.filters;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.NormalBlendFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;
import project.android.imageprocessing.filter.effect.PixellateFilter;

public class MosaicBlendFilter extends GroupFilter
{
    NormalBlendFilter blendFilter;
    private NormalFilter filter = new NormalFilter();
    private PixellateFilter pixellateFilter;
    private GraffitiMosaicBlendFilter graffitiMosaicBlendFilter;
    /**
     * Becomes true after the first mask; the blend, pixellate and graffiti filters exist only from
     * then on.
     */
    private boolean hasBitmap;

    public MosaicBlendFilter()
    {
        this.filter.addTarget(this);
        registerInitialFilter(this.filter);
        registerTerminalFilter(this.filter);
    }

    public void setMaskBitmap(Bitmap maskBitmap)
    {
        // The lock stops rendering from running while the chain is being rewired.
        synchronized (getLockObject())
        {
            // on first mask, rebuild the chain: original + pixellated-through-mask blended together
            if (!this.hasBitmap)
            {
                // The NormalFilter stops being the terminal filter and becomes an inner filter
                // feeding both branches.
                this.filter.removeTarget(this);
                removeTerminalFilter(this.filter);
                registerFilter(this.filter);
                this.blendFilter = new NormalBlendFilter();
                this.blendFilter.addTarget(this);
                this.pixellateFilter = new PixellateFilter(0.02F, 1.0F);
                this.graffitiMosaicBlendFilter = new GraffitiMosaicBlendFilter();
                this.filter.addTarget(this.blendFilter);
                this.filter.addTarget(this.pixellateFilter);
                this.pixellateFilter.addTarget(this.graffitiMosaicBlendFilter);
                this.graffitiMosaicBlendFilter.addTarget(this.blendFilter);
                // Slot 0 receives the unmodified image and slot 1 the masked pixellated image, so
                // the order of registration sets the blend's inputs.
                this.blendFilter.registerFilterLocation(this.filter, 0);

                this.blendFilter.registerFilterLocation(this.graffitiMosaicBlendFilter, 1);
                this.blendFilter.addTarget(this);
                registerTerminalFilter(this.blendFilter);
                this.hasBitmap = true;
            }
            this.graffitiMosaicBlendFilter.setBlendBitmap(maskBitmap);
        }
    }

    public void setUsePixellate(boolean usePixel)
    {
        // Has no effect before the first mask, because the pixellate filter does not exist yet.
        if (this.pixellateFilter != null)
            this.pixellateFilter.setUseNormal(usePixel);
    }

    @Override
    public void destroy()
    {
        super.destroy();
        // The three sub-filters are created together, so a non-null blendFilter means the other
        // two also exist.
        if (this.blendFilter != null) {
            this.blendFilter.destroy();
            this.pixellateFilter.destroy();
            this.graffitiMosaicBlendFilter.destroy();
        }
        if (this.filter != null)
            this.filter.destroy();
    }
}
