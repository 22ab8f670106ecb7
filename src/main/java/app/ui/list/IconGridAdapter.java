/*
 * Grid adapter that pairs each name in a string array with the icon at the same index of a typed
 * resource array. It fills one text and image cell per position, inflating a new cell only when no
 * view is passed in for reuse.
 */
package app.ui.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.talbevel.app.R;

public final class IconGridAdapter extends BaseAdapter {
    public final Context context;
    public final String[] names;
    /**
     * Needs a resource at every index below names.length; a missing entry makes getResourceId
     * return -1, which is then passed to setImageResource.
     */
    public final TypedArray icons;

    public IconGridAdapter(Context context, String[] names, TypedArray icons) {
        this.context = context;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public final int getCount() {
        return this.names.length;
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so ids stay meaningful only while the names array is
        // unchanged.
        return position;
    }

    @Override
    public final Object getItem(int position) {
        return this.names[position];
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = this.context;
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        if (convertView == null) {
            new View(context);
            convertView = inflater.inflate(R.layout.icon_grid_item, null);
        }
        TextView textView = convertView.findViewById(R.id.icon_grid_text);
        ImageView imageView = convertView.findViewById(R.id.icon_grid_image);
        textView.setText(this.names[position]);
        imageView.setImageResource(this.icons.getResourceId(position, -1));
        return convertView;
    }
}
