/*
 * Feeds a list of ProfessionalCourseDTO items to a RecyclerView as two row kinds: course cards
 * (view type 1) and a footer row (view type 2), which is any item whose full name is null.
 * onCreateViewHolder inflates a layout for each type. onBindViewHolder fills course cards, and for
 * the footer it saves the holder in footerHolder. setFooterType later switches that holder between
 * its loading and retry layouts, and removeFooter drops the last item. context and items must be
 * set before the RecyclerView asks for counts or rows.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.ProCourseAdapter;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.bean.ProfessionalCourseDTO;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class ProfessionalCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * A raw list whose elements are each cast to ProfessionalCourseDTO when read.
     */
    public ArrayList items;
    /**
     * Only the most recently bound footer holder is kept; it is null until a footer row has been
     * bound.
     */
    public FrameRowHolder footerHolder;
    public EnrollListener callback;

    /**
     * Removes the last item if it is non-null, without checking its full name, so it removes
     * whatever row is last.
     */
    public final void removeFooter() {
        if (this.items != null) {
            // This is the last index, for example 4 for five items. On an empty list it is -1, but
            // the size check below stops the get.
            int size = this.items.size() - 1;
            ArrayList arrayList = this.items;
            if (arrayList.size() > 0) {
                ProfessionalCourseDTO dto = (ProfessionalCourseDTO) arrayList.get(size);
                if (dto != null) {
                    arrayList.remove(size);
                    // Notifying just this position lets the RecyclerView remove that one row
                    // without rebinding the rest.
                    notifyItemRemoved(size);
                }
            }
        }
    }

    // Toggles the footer between the loading indicator and the retry layout.
    public final void setFooterType(ProCourseAdapter.FooterType footerType) {
        switch (footerType) {
            case LOAD_MORE:
                FrameRowHolder fh = this.footerHolder;
                // Nothing changes until a footer row has been bound.
                if (fh != null) {
                    fh.rowLayout.setVisibility(View.GONE);
                    this.footerHolder.frameLayout.setVisibility(View.VISIBLE);

                }
                break;
            case ERROR:
                FrameRowHolder fh3 = this.footerHolder;
                if (fh3 != null) {
                    fh3.frameLayout.setVisibility(View.GONE);
                    this.footerHolder.rowLayout.setVisibility(View.VISIBLE);

                }
                break;
            // Any other footer type leaves both layouts as they are.
            default:
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Unlike removeFooter, this assumes items is non-null.
        return this.items.size();
    }

    // Items without a full name are footer rows.
    @Override
    public final int getItemViewType(int i) {
        // These values (1 and 2) must match the branches in onCreateViewHolder and
        // onBindViewHolder. For example, a DTO with the full name "Java" gives 1, and null gives
        // 2.
        return ((ProfessionalCourseDTO) this.items.get(i)).getFullname() == null ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The row kind is worked out again from the item itself, so the holder cast below depends
        // on items still matching the holder's type.
        if (this.getItemViewType(i) == 1) {

            AnimatedItemViewHolder c0 = (AnimatedItemViewHolder) holder;
            ProfessionalCourseDTO course = (ProfessionalCourseDTO) this.items.get(i);
            String title = course.getFullname();
            c0.titleText.setText(title);

            // INVISIBLE rather than GONE keeps the certification area's space, so uncertified
            // cards keep the same layout.
            if(course.getIsCertified()==1)
                c0.rightImageLayout.setVisibility(View.VISIBLE);
            else
                c0.rightImageLayout.setVisibility(View.INVISIBLE);

            // A null or empty image URL uses the placeholder at once. Otherwise Picasso resizes
            // the image to the row's current width and the height from the dimension resource.
            if (course.getCourse_image() != null && !course.getCourse_image().equalsIgnoreCase("")) {
                Picasso.get().load(course.getCourse_image()).placeholder(R.drawable.course_image_placeholder).resize(c0.itemView.getWidth(), c0.adapter.context.getResources().getDimensionPixelOffset(R.dimen.professional_course_image_height)).centerInside().placeholder(R.drawable.course_image_placeholder).into(c0.leftImageLayout);
            } else {
                 c0.leftImageLayout.setImageResource(R.drawable.course_image_placeholder);

            }
            // The third argument tells the listener which view was clicked: 0 here for the content
            // area, 1 later for the badge.
            c0.contentLayout.setOnClickListener(new CourseClickListener(c0, course, 0));
            String teacherSubject = course.getCategory_name();
            c0.subtitleText.setText(teacherSubject);
            String teacherName = course.getFeatured_teacher_name();
            c0.priceText.setText(teacherName);
            String courseEnroll = course.getRecommended_duration();
            c0.statusText.setText(courseEnroll);

            // For example, currency "USD" and fee "49.00" give "USD 49.00".
            String price = course.getCourse_currency()+" "+course.getCourse_fee();
            c0.durationText.setText(price);
            // The match ignores case, and any type other than "self" gets the free thumbnail and
            // the singular count string.
            if (course.getProfessional_course_type().equalsIgnoreCase("self")) {
                c0.thumbnailImage.setImageResource(R.drawable.ic_course_thumbnail_paid);
                c0.countText.setText(c0.adapter.context.getResources().getString(R.string.course_count_many));
            } else {
                c0.thumbnailImage.setImageResource(R.drawable.ic_course_thumbnail_free);
                c0.countText.setText(c0.adapter.context.getResources().getString(R.string.course_count_one));
            }

            // The badge is set only when userId is null, or when it is neither empty nor "1". For
            // an empty id or "1" the block is skipped, and a reused holder keeps the badge state
            // from its previous bind.
            if (ApplicationUtil.userId == null || (!ApplicationUtil.userId.equalsIgnoreCase("") && !ApplicationUtil.userId.equalsIgnoreCase("1"))) {

                // Fee and paid flag are compared as strings, so only the exact text "0.00" counts
                // as zero. For example, fee "0.00", is_paid "yes" and is_enrolled "false" show the
                // free badge.
                if(course.getCourse_fee().equalsIgnoreCase("0.00") && course.getIs_paid().equalsIgnoreCase("yes"))
                {
                    // An enrolled value other than "true" or "false" leaves the badge as it was.
                    if(course.getIs_enrolled().equalsIgnoreCase("true"))
                    {
                        c0.badgeText.setVisibility(View.GONE);
                    }else if(course.getIs_enrolled().equalsIgnoreCase("false"))
                    {
                        c0.badgeText.setVisibility(View.VISIBLE);
                        c0.badgeText.setText(c0.adapter.context.getResources().getString(R.string.badge_free));

                    }

                }
                else if(!course.getCourse_fee().equalsIgnoreCase("0.00") && course.getIs_paid().equalsIgnoreCase("no"))
                {
                    // With a non-zero fee and is_paid "no", the badge is always shown: paid text
                    // if enrolled, free text otherwise.
                    if(course.getIs_enrolled().equalsIgnoreCase("true"))
                        c0.badgeText.setText(c0.adapter.context.getResources().getString(R.string.badge_paid));
                    else
                        c0.badgeText.setText(c0.adapter.context.getResources().getString(R.string.badge_free));
                    c0.badgeText.setVisibility(View.VISIBLE);

                }
                else if(!course.getCourse_fee().equalsIgnoreCase("0.00") && course.getIs_paid().equalsIgnoreCase("yes"))
                {
                    // A non-zero fee with is_paid "yes" hides the badge for enrolled users and
                    // shows the paid text for everyone else.
                    if(course.getIs_enrolled().equalsIgnoreCase("true"))
                    {
                        c0.badgeText.setVisibility(View.GONE);
                    }else
                    {
                        c0.badgeText.setText(c0.adapter.context.getResources().getString(R.string.badge_paid));
                        c0.badgeText.setVisibility(View.VISIBLE);
                    }

                }
                else if(course.getCourse_fee().equalsIgnoreCase("0.00") && course.getIs_paid().equalsIgnoreCase("no"))
                {
                    // A zero fee with is_paid "no" always shows the free badge, whatever the
                    // enrollment value.
                    c0.badgeText.setText(c0.adapter.context.getResources().getString(R.string.badge_free));
                    c0.badgeText.setVisibility(View.VISIBLE);
                }

            }
            c0.badgeText.setOnClickListener(new CourseClickListener(c0, course, 1));
        } else {
            // The footer is only remembered here so that setFooterType can change its visibility
            // later; nothing else is bound on it.
            footerHolder = (FrameRowHolder) holder;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        final Context context = this.context;
        // View types other than 1 and 2 return a null holder; getItemViewType only produces 1 or
        // 2.
        if (viewType != 1) {
            if (viewType != 2) {
            } else {
                View view0 = LayoutInflater.from(context).inflate(R.layout.professional_course_loading_row, parent, false);
                // The two layouts are assigned after construction, and setFooterType later toggles
                // them.
                vh = new FrameRowHolder(view0);
                ((FrameRowHolder) vh).frameLayout =  view0.findViewById(R.id.FrameLayout12);
                ((FrameRowHolder) vh).rowLayout =  view0.findViewById(R.id.RelativeLayout03);
                CustomAnimatedButton view = (CustomAnimatedButton)  view0.findViewById(R.id.RetryButton);
                ProgressBar editText1 = (ProgressBar)  view0.findViewById(R.id.progressBar1);

                // Taps on the footer's retry button go to a DashboardClickListener created with
                // code 0.
                view.setOnClickListener(new DashboardClickListener(0));
            }
        } else {
            View view0 = LayoutInflater.from(context).inflate(R.layout.professional_course_item, parent, false);
            // The holder receives this adapter, and binding reaches the context through it
            // (c0.adapter.context) for resources.
            vh  = new AnimatedItemViewHolder(this, view0);

        }
        return vh;
    }

}
