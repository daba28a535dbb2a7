/*
 * Stand-in for the camera filter library com.momo.mcamera: a renderer filter with no GL that
 * keeps what it is given.
 */
package com.momo.mcamera.filtermanager;

import android.graphics.PointF;

import java.util.ArrayList;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.colour.NormalFilter;

/**
 * Shows two filters split by a line at an angle through a centre; mix moves the line between them.
 */
public class SplitChangeFilter extends BasicFilter
{
    private BasicFilter first;
    private BasicFilter second;
    private BasicFilter stashedFirst;
    private BasicFilter stashedSecond;
    private boolean stashed;
    private float mix;
    private float angle;
    private PointF center;
    private boolean vSplit;

    public SplitChangeFilter(BasicFilter first, BasicFilter second)
    {
        this.first = first;
        this.second = second;
    }

    // Puts first and second in place; returns those it held that are neither.
    public ArrayList<BasicFilter> changeFilter(BasicFilter first, BasicFilter second)
    {
        ArrayList<BasicFilter> replaced = new ArrayList<>();
        for (BasicFilter held : new BasicFilter[] { this.first, this.second }) {
            if ((held != null) && (held != first) && (held != second) && !replaced.contains(held))
                replaced.add(held);
        }
        this.first = first;
        this.second = second;
        return replaced;
    }

    public void changeMix(float mix)
    {
        this.mix = mix;
    }

    public void changeAngleAndCenter(float angle, PointF center)
    {
        this.angle = angle;
        this.center = center;
    }

    public void setVSplit(boolean vSplit)
    {
        this.vSplit = vSplit;
    }

    // Sets the pair aside behind two pass-through filters; nothing is to be destroyed.
    public ArrayList<BasicFilter> stash()
    {
        if (!stashed) {
            stashed = true;
            stashedFirst = first;
            stashedSecond = second;
            first = new NormalFilter();
            second = new NormalFilter();
        }
        return new ArrayList<>();
    }

    // Brings the stashed pair back; returns the filters that stood in for it.
    public ArrayList<BasicFilter> unStash()
    {
        if (!stashed)
            return new ArrayList<>();
        stashed = false;
        ArrayList<BasicFilter> standIns = changeFilter(stashedFirst, stashedSecond);
        stashedFirst = null;
        stashedSecond = null;
        return standIns;
    }
}
