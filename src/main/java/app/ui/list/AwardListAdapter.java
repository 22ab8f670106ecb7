/*
 * Binds a list of award records to RecyclerView rows. onCreateViewHolder inflates the award row
 * layout and stores its views in an AwardViewHolder. onBindViewHolder fills the name, description
 * and course name, picks a logo and attaches a click listener for the position. The awards list
 * and context are public fields that must be set before the RecyclerView asks for rows.
 * logoDrawable is shared state that each bind rewrites.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.AwardListDTO;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public final class AwardListAdapter
        extends RecyclerView.Adapter {
    /**
     * Raw list of AwardListDTO items. getItemCount treats a null list as empty.
     */
    public ArrayList awards;
    /**
     * Context used for inflation and for resources. It must be set before the first row is
     * created.
     */
    public Context context;
    /**
     * Last logo built by onBindViewHolder, shared across rows. If the logo step throws, this keeps
     * the previous row's drawable, and that drawable is shown again.
     */
    public LayerDrawable logoDrawable;

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.awards;
        // A null list gives 0 rows, so onBindViewHolder is never reached until awards is set.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        AwardViewHolder viewHolder = (AwardViewHolder) holder;
        ArrayList awards = this.awards;
        // A null or empty name hides the title with INVISIBLE. The view keeps its space, so
        // the rows stay aligned.
        if (((AwardListDTO) awards.get(n)).getName() != null && !((AwardListDTO) awards.get(n)).getName().isEmpty()) {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(((AwardListDTO) awards.get(n)).getName());
        } else {
            viewHolder.titleView.setVisibility(View.INVISIBLE);
        }
        if (((AwardListDTO) awards.get(n)).getDescription() != null && !((AwardListDTO) awards.get(n)).getDescription().isEmpty()) {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(((AwardListDTO) awards.get(n)).getDescription());
        } else {
            viewHolder.descriptionView.setVisibility(View.INVISIBLE);
        }
        if (((AwardListDTO) awards.get(n)).getCourseName() != null && !((AwardListDTO) awards.get(n)).getCourseName().isEmpty()) {
            viewHolder.courseNameView.setVisibility(View.VISIBLE);
            viewHolder.courseNameView.setText(((AwardListDTO) awards.get(n)).getCourseName());
        } else {
            viewHolder.courseNameView.setVisibility(View.INVISIBLE);
        }
        // Resources for both logo branches come from this context, including the white background
        // color.
        Context context = this.context;
        try {
            // Use the downloaded award logo when it is at least 1 KB, otherwise the placeholder
            if (ApplicationUtil.checkAwardLogoPath(((AwardListDTO) awards.get(n)).getFilename()).exists()
                    && ApplicationUtil.checkAwardLogoPath(((AwardListDTO) awards.get(n)).getFilename()).length() / 1024L > 0L) {
                Bitmap bitmap = BitmapFactory.decodeFile(ApplicationUtil.checkAwardLogoPath(((AwardListDTO) awards.get(n))
                        .getFilename()).getAbsolutePath());
                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.white));
                // The white ColorDrawable is the bottom layer, so transparent parts of the logo
                // show white.
                this.logoDrawable = new LayerDrawable(new Drawable[]{colorDrawable, bitmapDrawable});
            } else {
                // The placeholder also sits on a white layer, so both branches build the same
                // two-layer structure.
                Drawable placeholder = context.getResources().getDrawable(R.drawable.award_place);
                ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.white));
                this.logoDrawable = new LayerDrawable(new Drawable[]{colorDrawable, placeholder});
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        viewHolder.iconView.setImageDrawable(this.logoDrawable);
        // The listener gets this adapter, the row position and mode 0. It is built on every bind,
        // so a recycled row never keeps an old position.
        ListItemActionListener listener = new ListItemActionListener(this, n, 0);
        viewHolder.rowLayout.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int n) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.talbevel_award_listrow, parent, false);
        AwardViewHolder viewHolder = new AwardViewHolder(view);
        viewHolder.rowLayout = (LinearLayout) view.findViewById(R.id.mainListRow);
        viewHolder.titleView = (CustomAnimatedTextView) view.findViewById(R.id.awardName);
        viewHolder.descriptionView = (CustomAnimatedTextView) view.findViewById(R.id.desciption);
        ImageView arrowView = (ImageView) view.findViewById(R.id.arrow_next);
        viewHolder.courseNameView = (CustomAnimatedTextView) view.findViewById(R.id.courseName);
        viewHolder.iconView = (CustomAnimatedImageViewLayout) view.findViewById(R.id.awardIcon);
        return viewHolder;
    }
}
