package com.talbevel.app.dragableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import draggable.DraggableToFragmentListener;

/**
 * Shows a fragment (the media player) over a screen in a DraggableView that the learner can
 * minimize into a corner, bring back, or swipe away. Set the fragment manager, the top fragment
 * and the sizes, then call initializeView.
 */
public class DraggablePanel extends FrameLayout {

    public DraggableView draggableView;
    /** The same view as draggableView, under the name the discussion window reads. */
    public DraggableView draggableState;
    private FragmentManager fragmentManager;
    private Fragment topFragment;
    float xScaleFactor = 0.5f, yScaleFactor = 0.5f;
    int marginRight, marginBottom;
    boolean clickToMaximize = true, clickToMinimize;
    DraggableToFragmentListener listener;

    public DraggablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setTopFragment(Fragment topFragment) {
        this.topFragment = topFragment;
    }

    public void setXScaleFactor(float xScaleFactor) {
        this.xScaleFactor = xScaleFactor;
    }

    public void setYScaleFactor(float yScaleFactor) {
        this.yScaleFactor = yScaleFactor;
    }

    public void setTopFragmentMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setTopFragmentMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setClickToMaximizeEnabled(boolean enabled) {
        clickToMaximize = enabled;
    }

    public void setClickToMinimizeEnabled(boolean enabled) {
        clickToMinimize = enabled;
    }

    public void setDraggableToFragmentListner(DraggableToFragmentListener listener) {
        this.listener = listener;
    }

    public DraggableView getDraggableView() {
        return draggableView;
    }

    public void setDraggableView(DraggableView draggableView) {
        this.draggableView = draggableView;
        this.draggableState = draggableView;
    }

    /** Puts the top fragment into a new draggable view inside this panel. */
    public void initializeView() {
        removeAllViews();
        DraggableView view = new DraggableView(getContext(), this);
        view.setId(View.generateViewId());
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setDraggableView(view);
        fragmentManager.beginTransaction().replace(view.getId(), topFragment).commitAllowingStateLoss();
    }

    /** The same as initializeView, under the name the discussion window uses. */
    public void initialize() {
        initializeView();
    }

    public void maximize() {
        draggableView.maximize();
    }

    public void minimize() {
        draggableView.minimize();
    }

    /** Shows the panel with its view maximized. */
    public void show() {
        setVisibility(View.VISIBLE);
        maximize();
    }

    /** The same as show, under the name the topic content uses. */
    public void showPanel() {
        show();
    }
}
