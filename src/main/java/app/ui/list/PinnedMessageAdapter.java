/*
 * Array adapter that shows pinned shared messages, one PinedSharedBean per row, with each one's
 * full message text in the pined_shared_list_item layout.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.entities.PinedSharedBean;
import com.talbevel.app.ui.R;

import java.util.ArrayList;

public final class PinnedMessageAdapter extends ArrayAdapter {
    public final ArrayList messages;
    public final Context context;

    public PinnedMessageAdapter(Context context2, ArrayList arrayList) {
        super(context2, R.layout.pined_shared_list_item, arrayList);
        this.messages = arrayList;
        this.context = context2;
    }

    @Override // android.widget.ArrayAdapter
    public final int getCount() {
        // Counts the list kept here, which is the same object passed to the superclass.
        return this.messages.size();
    }

    @Override // android.widget.ArrayAdapter
    public final View getView(int i2, View view, ViewGroup viewGroup) {
        PinnedTextHolder pinnedTextHolder;
        // A new row is inflated and its text view looked up once, then cached in a
        // PinnedTextHolder on the view's tag. Recycled rows read the holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.pined_shared_list_item, viewGroup, false);
            pinnedTextHolder = new PinnedTextHolder();
            pinnedTextHolder.text = (CustomAnimatedTextView) view.findViewById(R.id.shared_pinned_text);
            view.setTag(pinnedTextHolder);
        } else {
            pinnedTextHolder = (PinnedTextHolder) view.getTag();
        }
        // Every element must be a PinedSharedBean, or this cast throws ClassCastException.
        pinnedTextHolder.text.setText(((PinedSharedBean) this.messages.get(i2)).getPinedFullMessage());
        return view;
    }
}
