/*
 * Renders a kids course list as header tabs and highlights the row whose position equals
 * ApplicationUtil.currentCourseUserPosition. Each bind sets the CourseListDTO on a
 * CourseListItemKidsBinding, then picks header drawables and colours by checking in order whether
 * SERVICE_URL contains MAVERICKS, whether checkApplicationBundle returns 2 to 5, and otherwise the
 * APPLICATION_COLOR_THEME string, which an FES match in SERVICE_URL overrides. The highlighted
 * row's views are stored in the selected* fields; selectedHeader is static, so every instance
 * shares it. Header clicks go to a CourseSelectListener that gets the adapter, the position and
 * the holder.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.ui.TalbevelKidsCourseListFragment;
import com.talbevel.app.ui.R;
import com.talbevel.app.ui.databinding.CourseListItemKidsBinding;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.List;

import compat.ColorResolver;
import compat.DividerDrawableLoader;

public final class CourseListAdapter4 extends RecyclerView.Adapter {

	/**
	 * Goes up by one each time getItemCount is called and is logged there, so it counts count
	 * queries, not binds.
	 */
	public int bindCount = 0;
	/**
	 * Items are cast to CourseListDTO on bind; the constructor keeps the caller's list reference,
	 * so later changes made through that reference show after the adapter is notified.
	 */
	public final List courses;
	public final TalbevelKidsCourseListFragment fragment;
	/**
	 * Set only in onCreateViewHolder. RecyclerView creates a holder before it binds one, so the
	 * drawable and colour lookups during binding get a non-null context.
	 */
	public Context context;
	public TextView selectedTitle;
	/**
	 * Static, so it holds the header stored by whichever instance last bound the selected row, and
	 * that reference outlives this adapter.
	 */
	public static LinearLayout selectedHeader;
	public LinearLayout selectedLayout;

	public CustomAnimatedTextView selectedNumber;
	public CustomAnimatedTextView selectedFullName;
	public CourseListAdapter4(List courses, TalbevelKidsCourseListFragment fragment) {
		this.courses = courses;
		this.fragment = fragment;
	}

	/**
	 * Only one view type, so any recycled holder can be rebound at any position.
	 */
	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	/**
	 * The id is just the position, so an id matches the same course only while rows are not
	 * inserted, removed or moved.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Safe only because onCreateViewHolder always returns a CourseKidsViewHolder.
		CourseKidsViewHolder kidsHolder = (CourseKidsViewHolder) holder;
		Log.d("Pharasi_position"," "+ApplicationUtil.currentCourseUserPosition);
		kidsHolder.binding.setCourse((CourseListDTO) courses.get(position));
		kidsHolder.binding.executePendingBindings();
		// Reset on every bind, because a recycled header would otherwise keep the tag of the row
		// it showed before.
		kidsHolder.binding.courseHeader.setTag(position);
		// The first matching rule picks the header background: MAVERICKS in SERVICE_URL, then
		// bundle 2 or 3, then bundle 4 or 5, else the themed path. Bundles 2 to 5 get the same
		// golden2 drawable from two branches, and checkApplicationBundle is called again for each
		// comparison.
		if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.MAVERICKS)) {
			kidsHolder.binding.courseHeader.setBackground(DividerDrawableLoader.getDrawable(context,R.drawable.ic_rect_tab_shadow_selector_blue));
		} else if (ApplicationUtil.checkApplicationBundle(context) == 3||
				ApplicationUtil.checkApplicationBundle(context) == 2) {
			kidsHolder.binding.courseHeader.setBackground(DividerDrawableLoader.getDrawable(context,R.drawable.ic_rect_tab_shadow_selector_golden2));
		} else if (ApplicationUtil.checkApplicationBundle(context) == 4 ||
				ApplicationUtil.checkApplicationBundle(context) == 5) {
			kidsHolder.binding.courseHeader.setBackground(DividerDrawableLoader.getDrawable(context,R.drawable.ic_rect_tab_shadow_selector_golden2));
		}  else {
			// applyThemeDrawable recolours a freshly loaded drawable and does not assign it to any
			// view; for this case the header background is set by the selected or unselected
			// branch below.
			applyThemeDrawable();
		}

		// Course is selected
		if (position == (ApplicationUtil.currentCourseUserPosition)){
			// Selected row: the header takes the selected state, the number text takes the brand
			// colour, and the full-name text turns white over a brand-coloured course layout.
			kidsHolder.binding.courseHeader.setSelected(true);
			if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.MAVERICKS)){
				kidsHolder.binding.numberTopic.setTextColor(ColorResolver.getColor(context,R.color.mavericks_primary_blue));
			}else if (ApplicationUtil.checkApplicationBundle(context) == 3
					|| ApplicationUtil.checkApplicationBundle(context) == 2
					|| ApplicationUtil.checkApplicationBundle(context) == 4
					|| ApplicationUtil.checkApplicationBundle(context) == 5){
				kidsHolder.binding.numberTopic.setTextColor(ColorResolver.getColor(context,R.color.tangerine));
			}else {
				// An empty theme string falls back to needs_action_card_backcolor. A non-empty one
				// must be a colour Color.parseColor accepts, such as #RRGGBB, or it throws
				// IllegalArgumentException.
				if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
					kidsHolder.binding.numberTopic.setTextColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
				} else {
					kidsHolder.binding.numberTopic.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.needs_action_card_backcolor));
				}
				// Runs after the theme colour is set, so with FES in SERVICE_URL the text always
				// ends up text_secondary_foreground.
				if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.FES)) {
					kidsHolder.binding.numberTopic.setTextColor(ColorResolver.getColor(context,R.color.text_secondary_foreground));
				}
				kidsHolder.binding.courseHeader.setBackground(DividerDrawableLoader.getDrawable(context,R.drawable.ic_rect_tab_shadow_selector_tangerine3));
			}

			// Save Objects
			selectedHeader = kidsHolder.binding.courseHeader;
			// These references point at this holder's views until another bind of the selected
			// position replaces them, and by then the holder may have been recycled to show a
			// different row.
			selectedNumber = kidsHolder.binding.numberTopic;
			selectedFullName = kidsHolder.binding.courseFullName;
			selectedFullName.setSelected(true);
			selectedLayout = kidsHolder.binding.courseLayout;

			if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.MAVERICKS)){
				selectedLayout.setBackgroundColor(ColorResolver.getColor(context,R.color.mavericks_primary_blue));
			}else if (ApplicationUtil.checkApplicationBundle(context) == 3
					|| ApplicationUtil.checkApplicationBundle(context) == 2
					|| ApplicationUtil.checkApplicationBundle(context) == 4
					|| ApplicationUtil.checkApplicationBundle(context) == 5){
				selectedLayout.setBackgroundColor(ColorResolver.getColor(context,R.color.tangerine));
			}else {
				if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
					selectedLayout.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
				} else {
					selectedLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.needs_action_card_backcolor));
				}
				if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.FES)) {
					selectedLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.text_secondary_foreground));
				}
			}

			// selectedTitle is also assigned in the unselected branch, so after several binds it
			// points at the last bound row's title, which need not be the selected one.
			selectedTitle = kidsHolder.binding.courseFullName;
			selectedTitle.setTextColor(ColorResolver.getColor(context,R.color.white));

		} else { // Course is not selected
			// Unselected rows reset every property the selected branch changes (selected state,
			// layout background, title colour), because a recycled holder may have shown the
			// selected row before.
			kidsHolder.binding.courseHeader.setSelected(false);
			if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.MAVERICKS)){
				kidsHolder.binding.numberTopic.setTextColor(ColorResolver.getColor(context,R.color.mavericks_primary_blue));
			}else if (ApplicationUtil.checkApplicationBundle(context) == 3
					|| ApplicationUtil.checkApplicationBundle(context) == 2
					|| ApplicationUtil.checkApplicationBundle(context) == 4
					|| ApplicationUtil.checkApplicationBundle(context) == 5){
				kidsHolder.binding.numberTopic.setTextColor(ColorResolver.getColor(context,R.color.tangerine));
			}else {
				if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
					kidsHolder.binding.numberTopic.setTextColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
				} else {
					kidsHolder.binding.numberTopic.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.needs_action_card_backcolor));
				}
				if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.FES)) {
					kidsHolder.binding.numberTopic.setTextColor(ColorResolver.getColor(context,R.color.text_secondary_foreground));
				}
				// Only the themed fallback gives unselected headers the tangerine2 drawable;
				// MAVERICKS and bundles 2 to 5 keep the header background set earlier in the bind.
				kidsHolder.binding.courseHeader.setBackground(DividerDrawableLoader.getDrawable(context,R.drawable.ic_rect_tab_shadow_selector_tangerine2));
			}

			kidsHolder.binding.courseLayout.setBackgroundColor(ColorResolver.getColor(context,R.color.white));
			selectedTitle = kidsHolder.binding.courseFullName;
			selectedTitle.setTextColor(ColorResolver.getColor(context,R.color.card_title_text));
		}

		// Set on Click Listener
		kidsHolder.binding.courseHeader.setOnClickListener(new CourseSelectListener(CourseListAdapter4.this,position,kidsHolder));

	}

	/**
	 * Loads ic_rect_tab_shadow_selector_tangerine3 as a LayerDrawable and recolours the fill of
	 * its item1 layer and the 3-pixel stroke of its item2 layer. The colour is the theme colour,
	 * or needs_action_card_backcolor when the theme string is empty, and text_secondary_foreground
	 * replaces either when SERVICE_URL contains FES, because that check runs last. The casts need
	 * a layer list whose two layers are shapes, or a ClassCastException is thrown.
	 */
	public void applyThemeDrawable(){
		LayerDrawable childDrawable = (LayerDrawable) DividerDrawableLoader.getDrawable(context, R.drawable.ic_rect_tab_shadow_selector_tangerine3);
		GradientDrawable childDrawable2 = (GradientDrawable) childDrawable.findDrawableByLayerId(R.id.item1);
		GradientDrawable childDrawable3 = (GradientDrawable) childDrawable.findDrawableByLayerId(R.id.item2);

		if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()){
			childDrawable2.setColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
			childDrawable3.setStroke(3, Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
		} else {
			childDrawable2.setColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.needs_action_card_backcolor));
			childDrawable3.setStroke(3, ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.needs_action_card_backcolor));
		}

		if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.FES)) {
			childDrawable2.setColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.text_secondary_foreground));
			childDrawable3.setStroke(3, ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.text_secondary_foreground));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		CourseListItemKidsBinding kidsBinding = DataBindingUtil.inflate(inflater, R.layout.course_list_item_kids, parent, false);

		// This is the only place context is assigned, so it stays null until the first holder is
		// created.
		context = parent.getContext();

		return new CourseKidsViewHolder(kidsBinding);

	}

	@Override
	public int getItemCount() {
		// RecyclerView may call getItemCount many times per layout pass, so the logged number
		// grows far faster than the row count.
		Log.e("count", String.valueOf(++bindCount));
		return courses.size();
	}
}
