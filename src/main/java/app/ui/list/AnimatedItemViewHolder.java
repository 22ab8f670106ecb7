/*
 * Caches the animated views of one course list row for ProfessionalCourseAdapter: the constructor
 * looks each view up once by id, so binding code reads these fields instead of searching the row
 * again.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public final class AnimatedItemViewHolder extends RecyclerView.ViewHolder {
   /**
    * Owning adapter, kept so listeners such as CourseClickListener can reach its context and
    * callback.
    */
   public final ProfessionalCourseAdapter adapter;
   public final CustomAlphaAnimatedImageViewLayout leftImageLayout;
   public final CustomAlphaAnimatedImageViewLayout rightImageLayout;
   public final CustomAlphaAnimatedTextView titleText;
   public final CustomAnimatedTextView subtitleText;
   public final CustomAnimatedTextView priceText;
   public final CustomAnimatedTextView statusText;
   public final CustomAlphaAnimatedTextView durationText;
   public final ImageView thumbnailImage;
   public final CustomAnimatedTextView countText;
   public final CustomAlphaAnimatedTextView badgeText;
   public final CustomAnimatedLinearLayout contentLayout;

   /**
    * Each lookup is cast to the view's expected custom type; a view of another type under that id
    * makes the cast throw ClassCastException, while an id missing from the layout leaves the field
    * null.
    */
   public AnimatedItemViewHolder(ProfessionalCourseAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;

      this.leftImageLayout = (CustomAlphaAnimatedImageViewLayout) itemView.findViewById(R.id.leftImageLayout);
      this.rightImageLayout = (CustomAlphaAnimatedImageViewLayout) itemView.findViewById(R.id.rightImageLayout);
      this.titleText = (CustomAlphaAnimatedTextView) itemView.findViewById(R.id.titleText);
      this.subtitleText = (CustomAnimatedTextView) itemView.findViewById(R.id.subtitleText);
      this.priceText = (CustomAnimatedTextView) itemView.findViewById(R.id.priceText);
      this.statusText = (CustomAnimatedTextView) itemView.findViewById(R.id.statusText);
      this.durationText = (CustomAlphaAnimatedTextView) itemView.findViewById(R.id.durationText);
      // The thumbnail is a plain ImageView, unlike the custom animated views around it.
      this.thumbnailImage = (ImageView) itemView.findViewById(R.id.courseimg);
      this.countText = (CustomAnimatedTextView) itemView.findViewById(R.id.countText);
      this.badgeText = (CustomAlphaAnimatedTextView) itemView.findViewById(R.id.badgeText);
      this.contentLayout = (CustomAnimatedLinearLayout) itemView.findViewById(R.id.clCouse);

      this.getAdapterPosition();
   }
}
