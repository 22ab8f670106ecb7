/*
 * Handles the bookmark picker's confirm button. If the adapter holds a chosen bookmark, it encodes
 * it as a reference-link entity string, stores it in a bundle on ApplicationUtil and pops the
 * fragment back stack. Otherwise it shows the blank reference link alert.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import com.talbevel.app.uilib.BookMarkListActivity;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;

public final class BookmarkClickListener implements View.OnClickListener {
    public final BookmarkListAdapter adapter;

    public BookmarkClickListener(BookmarkListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Passes the selected bookmark on as a reference link
        if (adapter.bookmarkId != null && !adapter.bookmarkId.equals("")) {
            ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
            // The entity string is built from the id and then the name. It is kept in
            // selectedEntity and also placed in the bundle under string_key.
            adapter.selectedEntity = StringHelper.appendTwoToBuilder(new StringBuilder("[entity:Bookmark##entityid:")
                    .append(adapter.bookmarkId).append("##name:"), adapter.bookmarkName, "##extraparams:]");
            Bundle bundle = new Bundle();
            bundle.putString("string_key", adapter.selectedEntity);
            ApplicationUtil.getInstance().setBundleInfo(bundle);
            ApplicationUtil.getFragmentManager().popBackStack();
        } else {
            final BookMarkListActivity activity = adapter.activity;
            activity.displayBlankAlertMessage(activity.getResources().getString(ResourceIds.string.blank_refrence_link_alert));
        }
    }
}
