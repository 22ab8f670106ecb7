package com.talbevel.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

// Forwards item clicks to the handler selected by kind.
public final class AdapterItemClickDispatcher implements AdapterView.OnItemClickListener {
    /**
     * Kind 0 needs a TalbevelLoginScreenFragment target. Any other value needs a
     * TalbevelMessageCommentFragment. A mismatch throws ClassCastException on click, not when the
     * dispatcher is built.
     */
    public final int kind;
    public final TalbevelModuleSearchImplActivity target;

    public AdapterItemClickDispatcher(TalbevelModuleSearchImplActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        switch (kind) {
            case 0:
                TalbevelLoginScreenFragment.onUniversitySelected((TalbevelLoginScreenFragment)target, arg0, arg1, arg2, arg3);
                break;
            default:
                TalbevelMessageCommentFragment.invokeAttachmentItemClick((TalbevelMessageCommentFragment)target, arg0, arg1, arg2, arg3);
        }
    }
}
