/*
 * RecyclerView holder with public view fields that stay null until the owning adapter assigns
 * them; the constructor only passes the row view to the superclass.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;

public final class CourseViewHolder6 extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public CustomAnimatedLinearLayout animatedLayout;
    public LinearLayout container;
    public CustomAnimatedTextView dateText;
    public CustomAnimatedTextView nameText;
    public CustomAnimatedTextView priceText;
    public CustomAnimatedTextView labelText;
    public CustomAnimatedTextView detailText;
    public CustomAnimatedTextView extraText;
    public RelativeLayout rootLayout;

    public CourseViewHolder6(View view) {
        // No view lookups happen here, so every field must be set before binding.
        super(view);
    }
}
