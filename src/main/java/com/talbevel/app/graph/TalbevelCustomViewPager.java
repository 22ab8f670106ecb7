package com.talbevel.app.graph;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the progress graph screens: one chart page per course. */
public class TalbevelCustomViewPager extends ViewPager {

    public TalbevelCustomViewPager(Context context) {
        super(context);
    }

    public TalbevelCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
