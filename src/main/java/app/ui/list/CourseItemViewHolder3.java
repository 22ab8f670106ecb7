/*
 * Looks up a course row's child views once by id and keeps them in fields, so an adapter can fill
 * them without searching the view tree again. The integer argument selects a layout variant: only
 * when it is 2 are countText and tagText looked up, otherwise both stay null. The theme text
 * colour is also set here, from the app-wide theme string when one is configured or from a colour
 * resource otherwise.
 */
package app.ui.list;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorResolver;

import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

public final class CourseItemViewHolder3 extends RecyclerView.ViewHolder {
    public final CustomAnimatedButton actionButton;
    public final CustomAnimatedTextView badgeText;
    public CustomAnimatedTextView countText;
    public CustomAnimatedTextView durationText;
    public CustomAnimatedLinearLayout detailsLayout;
    public CustomAnimatedTextView extraText;
    public final LinearLayout container;
    public final TextView subtitle;
    public final CustomAnimatedTextView themeText;
    public final CustomAnimatedImageButton menuButton;
    public CustomAnimatedTextView progressText;
    public final CustomAnimatedTextView scoreText;
    public final CustomAnimatedTextView lessonText;
    public final CustomAnimatedTextView titleText;

    public CustomAnimatedTextView statusText;
    public CustomAnimatedTextView tagText;

    /**
     * Any id missing from the inflated layout yields null, and the casts let null through, so each
     * field may be null for a layout that lacks that view.
     */
    public CourseItemViewHolder3(int i, View view) {
        super(view);

        this.titleText = (CustomAnimatedTextView) view.findViewById(R.id.course_item_title);
        this.durationText = (CustomAnimatedTextView) view.findViewById(R.id.course_item_duration);
        this.actionButton = (CustomAnimatedButton) view.findViewById(R.id.course_item_action_button);
        this.themeText = (CustomAnimatedTextView) view.findViewById(R.id.course_item_theme_text);
        // Colour is applied only when both the action button and the theme text exist in this
        // layout; otherwise the theme text keeps its layout colour.
        if (!(this.actionButton == null || this.themeText == null)) {
            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                // Color.parseColor accepts strings such as "#FF0000" (opaque red) and throws
                // IllegalArgumentException on a malformed value, which would abort construction of
                // the holder.
                this.themeText.setTextColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            } else {
                // Fallback when the theme string is empty; a null theme string would already have
                // thrown at isEmpty above.
                this.themeText.setTextColor(ColorResolver.getColor(ApplicationUtil.getApplicatioContext(), R.color.groupbar_end_coloor));
            }
        }
        this.container = (LinearLayout) view.findViewById(R.id.layout_item_container);
        this.subtitle = (TextView) view.findViewById(R.id.text_item_subtitle);
        this.menuButton = (CustomAnimatedImageButton) view.findViewById(R.id.course_item_menu_button);
        RadioButton radioButton = (RadioButton) view.findViewById(R.id.gps_course_main_adapter_radio_button);
        CustomAnimatedRelativeLayout customAnimatedRelativeLayout = (CustomAnimatedRelativeLayout) view.findViewById(R.id.course_item_values_holder_layout);
        this.badgeText = (CustomAnimatedTextView) view.findViewById(R.id.course_item_badge_text);
        this.scoreText = (CustomAnimatedTextView) view.findViewById(R.id.course_item_score_text);
        this.progressText = (CustomAnimatedTextView) view.findViewById(R.id.course_item_progress_text);
        this.lessonText = (CustomAnimatedTextView) view.findViewById(R.id.lesson);
        CustomAnimatedTextView customAnimatedTextView = (CustomAnimatedTextView) view.findViewById(R.id.course_item_tag_text);
        this.statusText = (CustomAnimatedTextView) view.findViewById(R.id.course_item_status_text);
        CustomAnimatedLinearLayout customAnimatedLinearLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.course_item_header_layout);
        this.detailsLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.course_item_details_layout);
        // Replaces the course_item_duration view found earlier, so the field ends up holding the
        // lessonduration view, or null if the layout lacks it.
        this.durationText = (CustomAnimatedTextView) view.findViewById(R.id.lessonduration);
        this.extraText = (CustomAnimatedTextView) view.findViewById(R.id.lessonextra);
        new LinearLayoutManager(view.getContext()).setOrientation(LinearLayoutManager.HORIZONTAL);
        // Variant 2 adds countText and tagText, and tagText refers to the same lesson view as
        // lessonText. The other lookups in this block repeat ones made above with the same ids, so
        // those fields keep the same views.
        if (i == 2) {
            this.countText = (CustomAnimatedTextView) view.findViewById(R.id.courseitem_countlabel);
            this.tagText = (CustomAnimatedTextView) view.findViewById(R.id.lesson);
            this.statusText = (CustomAnimatedTextView) view.findViewById(R.id.course_item_status_text);
            this.extraText = (CustomAnimatedTextView) view.findViewById(R.id.lessonextra);
            this.detailsLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.course_item_details_layout);
            this.durationText = (CustomAnimatedTextView) view.findViewById(R.id.lessonduration);
            this.progressText = (CustomAnimatedTextView) view.findViewById(R.id.course_item_progress_text);
        }
    }
}
