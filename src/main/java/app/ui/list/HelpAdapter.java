/*
 * Shows help entries as rows with a tinted icon, a title and a description. Each icon is looked up
 * by name among the app's drawables. The tint comes from the configured theme color when one is
 * set, and from the green color resource otherwise. helpItems and context must be set before the
 * list is shown, because getItemCount reads helpItems directly.
 */
package app.ui.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.bean.HelpDTO;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public final class HelpAdapter extends RecyclerView.Adapter {
    public ArrayList<HelpDTO> helpItems;
    public Context context;

    @Override
    public int getItemCount() {
        return helpItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d("HelpRecyclerViewAdapter", "onBindViewHolder: called.");

        Context ctx = context;
        Resources res = ctx.getResources();

        String pkg = ApplicationUtil.context.getPackageName();
        // Builds a fully qualified name such as "<package>:drawable/faq" for an icon named "faq",
        // so getIdentifier needs no separate type or package argument.
        String name = pkg + ":drawable/" + helpItems.get(position).getIcon_name();

        int resId = res.getIdentifier(name, null, null);
        // getIdentifier returns 0 for an unknown name. The icon is then cleared.
        if (resId > 0) {
            Drawable drawable = ctx.getResources().getDrawable(resId);
            ((HelpViewHolder) holder).icon.setImageDrawable(drawable);
        } else {
            ((HelpViewHolder) holder).icon.setImageDrawable(null);
        }

        HelpDTO dto = helpItems.get(position);
        ((HelpViewHolder) holder).description.setText(dto.getIcon_desc());

        String title = helpItems.get(position).getIcon_title();
        ((HelpViewHolder) holder).title.setText(title);

        // The theme string must be a format that Color.parseColor accepts, such as "#FF5722". Any
        // other non-empty value makes parseColor throw IllegalArgumentException during binding.
        if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
            ((HelpViewHolder) holder).icon.setColorFilter(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
        } else {
            int colorRes = ApplicationUtil
                    .getApplicatioContext()
                    .getResources()
                    .getColor(ResourceIds.color.color_green);
            ((HelpViewHolder) holder).icon.setColorFilter(colorRes);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(ResourceIds.layout.help_list_item, parent, false);

        // The child views are looked up once per holder here, so binding only sets their contents.
        HelpViewHolder holder = new HelpViewHolder(view);
        holder.icon = view.findViewById(ResourceIds.id.image_view);
        holder.description = view.findViewById(ResourceIds.id.desc);
        holder.title = view.findViewById(ResourceIds.id.title);
        return holder;
    }
}
