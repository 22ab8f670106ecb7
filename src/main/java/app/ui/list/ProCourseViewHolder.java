/*
 * Holds one category card with its animated image and text views. It keeps a link to its adapter,
 * which the click listener uses to reach the items and the context.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;

public class ProCourseViewHolder extends RecyclerView.ViewHolder {
    public final OrganisationCategoryAdapter adapter;
    public final CustomAnimatedImageViewLayout imageView;
    public final CustomAnimatedTextView textView;

    public ProCourseViewHolder(OrganisationCategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        LinearLayout card = (LinearLayout) view.findViewById(R.id.card);
        this.imageView = (CustomAnimatedImageViewLayout) view.findViewById(R.id.pro_course_image);
        this.textView = (CustomAnimatedTextView) view.findViewById(R.id.pro_course_text);

        // The card view is optional in the layout. Without it the row gets no click listener and
        // opens nothing.
        if (card != null) {
            card.setOnClickListener(new CourseCategoryClickListener(this));
        }
    }
}
