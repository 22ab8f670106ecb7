/*
 * Feeds a spinner with one TextView per list entry, sized from the myText2 dimension. The list is
 * kept as given, so later changes to it change what the adapter returns.
 */
package app.questionview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.talbevel.app.uilib.R;

import java.util.ArrayList;

public final class TextSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    public final Context context;

    public final ArrayList items;

    public TextSpinnerAdapter(Context context1, ArrayList arraylist)
    {
        context = context1;
        items = arraylist;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // IDs are just positions, so they do not follow an item when the list changes.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new view is made on each call, ignoring the recycled one. getDimension returns pixels,
        // hence COMPLEX_UNIT_PX, and entries must be CharSequence or the cast throws.
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.myText2));
        textView.setText((CharSequence)items.get(i));
        return textView;
    }
}
