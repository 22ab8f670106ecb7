package com.talbevel.app.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A list that keeps its scroll position across a recreation of its screen. */
public class StateFullRecyclerView extends RecyclerView {
    private Parcelable layoutState;

    public StateFullRecyclerView(Context context) {
        super(context);
    }

    public StateFullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        if (getLayoutManager() != null) {
            state.putParcelable("layout", getLayoutManager().onSaveInstanceState());
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            layoutState = ((Bundle) state).getParcelable("layout");
            state = ((Bundle) state).getParcelable("super");
        }
        super.onRestoreInstanceState(state);
        if (layoutState != null && getLayoutManager() != null) {
            getLayoutManager().onRestoreInstanceState(layoutState);
        }
    }
}
