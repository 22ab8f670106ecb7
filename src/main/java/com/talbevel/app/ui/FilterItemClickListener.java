/*
 * Packs an activity, its item list and a SelectableArrayAdapter into one
 * AdapterView.OnItemClickListener, so the handler gets the list and adapter along with the usual
 * parent, view, position and id. Kind 0 sends everything to the support fragment and any other
 * kind to the activity filter fragment. The activity is cast to the fragment type on every click.
 */
package com.talbevel.app.ui;

import app.ui.list.SelectableArrayAdapter;

import android.view.View;
import android.widget.AdapterView;

import com.talbevel.app.uilib.TalbevelActivityFilterFragment;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

import java.util.ArrayList;
import java.util.List;

// Forwards list item clicks, with the items and adapter, to the handler selected by kind.
public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final TalbevelModuleSearchImplActivity activity;
    public final List items;
    public final SelectableArrayAdapter callback;

    public FilterItemClickListener(TalbevelModuleSearchImplActivity activity, List items, SelectableArrayAdapter callback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                // Kind 0 also casts items to ArrayList, so any other List implementation throws
                // ClassCastException here.
                TalbevelNewSupportFragment.onSupportItemClick((TalbevelNewSupportFragment)activity, (ArrayList)items, callback, parent, view, position, id);
                break;

            default:
                TalbevelActivityFilterFragment.onFilterItemClick((TalbevelActivityFilterFragment)activity, items, callback, parent, view, position, id);
        }
    }
}
