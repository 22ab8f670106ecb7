/*
 * Base RecyclerView holder that looks up the sub-views a list row might use, so several adapters
 * can share one holder type. The two-argument constructor binds the header, progress, bottom and
 * footer panes of the course-style row, and skips the extra image views when compactLayout is
 * true. It then binds the chat bubble views, which stay null in rows without them. The
 * one-argument constructor binds nothing, so subclasses or the creating adapter must assign any
 * fields they use.
 */
package app.ui.list;

import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * All view fields are public and filled only by the two-argument constructor; findViewById
     * leaves a field null when the inflated layout lacks that id.
     */
    public CustomAnimatedLinearLayout linearHeader;
    public CustomAnimatedTextView titleText, subtitleText;
    public RelativeLayout rootPanel;
    public ImageView progressIcon;
    public ProgressBar progressBar;
    public CustomAnimatedTextView progressLabel, statusText;
    public CustomAnimatedTextView bottomTitle, bottomSubtitle, bottomLabel, footerText, footerLabel;
    public ImageView bottomIcon;
    public SeekBar seekBar;
    public ImageView extraIcon;
    public CustomAnimatedImageViewLayout extraImage, statusImage, bottomImage, footerImage;
    public LinearLayout extraRow, progressRow, bottomRow;
    public RelativeLayout footerPanel;
    public ProgressBar footerProgress, bottomProgress;
    public CustomAnimatedTextView detailText, extraTitle, extraSubtitle;

    // Chat bubble rows (MessageModuleAdapter): the text, reply, image, attachment and file panels.
    public View messageCard, textPanel, filePanel, attachmentPanel, imagePanel, replyPanel, replyTypeIcon, imageUploadIndicator, attachmentButton, attachmentLoadingView;
    public TextView messageTextView, messageTimeText, messageSenderName, replyUserName, replyMessageText, imageTimeText, imageSenderName, attachmentTimeText, attachmentSenderName, fileTimeText, fileSenderName;
    public ImageView messageStatusIcon, imageThumbnail, imageStatusIcon, attachmentStatusIcon, fileStatusIcon;
    public ProgressBar fileProgressBar;

    /**
     * rootPanel, titleText, progressRow, bottomRow and footerPanel are dereferenced right after
     * lookup, so itemView must contain them; every other view may be absent.
     */
    public BaseViewHolder(@NonNull View itemView, boolean compactLayout) {
        super(itemView);
        linearHeader = itemView.findViewById(R.id.course_search_root_two_layout);
        rootPanel = itemView.findViewById(R.id.se_rl);
        // The root panel and the progress, bottom and footer panes are shown from creation, so
        // hiding any of them is left to binding code.
        rootPanel.setVisibility(View.VISIBLE);
        titleText = itemView.findViewById(R.id.course_name_search_new);
        subtitleText = itemView.findViewById(R.id.description_course_search_new);
        // In compact rows these five extra views are never looked up and stay null, so code using
        // them must check compactLayout or null first.
        if (!compactLayout) {
            extraRow = itemView.findViewById(R.id.progress_one_linearlayout);
            extraImage = itemView.findViewById(R.id.image_two_imageview);
            extraTitle = itemView.findViewById(R.id.tv_title);
            extraSubtitle = itemView.findViewById(R.id.tv_subtitle);
            extraIcon = itemView.findViewById(R.id.icon);
        }

        // LinkMovementMethod makes link spans in the title respond to taps, and setClickable keeps
        // the title taking those touches.
        titleText.setMovementMethod(LinkMovementMethod.getInstance());
        titleText.setClickable(true);
        detailText = itemView.findViewById(R.id.days_text_search_new);
        // progress one
        progressRow = itemView.findViewById(R.id.p_course_ll_two_one);
        progressRow.setVisibility(View.VISIBLE);
        progressIcon = itemView.findViewById(R.id.p_course_icon);
        progressBar = itemView.findViewById(R.id.p_course_progress_two);
        ImageView progressImage = itemView.findViewById(R.id.p_two);
        progressLabel = itemView.findViewById(R.id.p_two_desc);
        statusText = itemView.findViewById(R.id.status_course_search_new);
        // Under the same compact rule, statusImage, bottomImage and footerImage stay null in
        // compact rows.
        if (!compactLayout) {
            statusImage = itemView.findViewById(R.id.row_status_image);
        }

        // bottom row
        bottomRow = itemView.findViewById(R.id.p_course_ll_three);
        // The bottom row carries a SeekBar besides its progress bar, icon and three text views.
        bottomRow.setVisibility(View.VISIBLE);
        bottomProgress = itemView.findViewById(R.id.p_course_progress_three);
        bottomIcon = itemView.findViewById(R.id.p_course_icon_three);
        seekBar = itemView.findViewById(R.id.p_course_progress_seekbar);
        bottomTitle = itemView.findViewById(R.id.p_course_text_three);
        bottomSubtitle = itemView.findViewById(R.id.p_course_date_three_desc);
        bottomLabel = itemView.findViewById(R.id.p_course_date_three);
        if (!compactLayout) {
            bottomImage = itemView.findViewById(R.id.imageView_two_image);
        }

        // footer pane
        footerPanel = itemView.findViewById(R.id.p_course_ll_four);
        footerPanel.setVisibility(View.VISIBLE);
        CustomAnimatedImageViewLayout footerImage2 = itemView.findViewById(R.id.p_one);
        footerProgress = itemView.findViewById(R.id.p_course_progress_four);
        ImageView footerIcon = itemView.findViewById(R.id.p_course_icon_four);
        footerText = itemView.findViewById(R.id.p_third_desc);
        footerLabel = itemView.findViewById(R.id.p_course_text_four);
        if (!compactLayout) {
            footerImage = itemView.findViewById(R.id.footerImage);
        }

        // chat bubble views; rows of other layouts leave them null
        messageCard = itemView.findViewById(R.id.messageCard);
        textPanel = itemView.findViewById(R.id.textPanel);
        filePanel = itemView.findViewById(R.id.filePanel);
        attachmentPanel = itemView.findViewById(R.id.attachmentPanel);
        imagePanel = itemView.findViewById(R.id.imagePanel);
        replyPanel = itemView.findViewById(R.id.replyPanel);
        messageTextView = itemView.findViewById(R.id.messageTextView);
        messageTimeText = itemView.findViewById(R.id.messageTimeText);
        messageSenderName = itemView.findViewById(R.id.messageSenderName);
        messageStatusIcon = itemView.findViewById(R.id.messageStatusIcon);
        replyUserName = itemView.findViewById(R.id.replyUserName);
        replyMessageText = itemView.findViewById(R.id.replyMessageText);
        replyTypeIcon = itemView.findViewById(R.id.replyTypeIcon);
        imageThumbnail = itemView.findViewById(R.id.imageThumbnail);
        imageTimeText = itemView.findViewById(R.id.imageTimeText);
        imageSenderName = itemView.findViewById(R.id.imageSenderName);
        imageStatusIcon = itemView.findViewById(R.id.imageStatusIcon);
        imageUploadIndicator = itemView.findViewById(R.id.imageUploadIndicator);
        attachmentButton = itemView.findViewById(R.id.attachmentButton);
        attachmentTimeText = itemView.findViewById(R.id.attachmentTimeText);
        attachmentSenderName = itemView.findViewById(R.id.attachmentSenderName);
        attachmentStatusIcon = itemView.findViewById(R.id.attachmentStatusIcon);
        attachmentLoadingView = itemView.findViewById(R.id.attachmentLoadingView);
        fileProgressBar = itemView.findViewById(R.id.fileProgressBar);
        fileTimeText = itemView.findViewById(R.id.fileTimeText);
        fileSenderName = itemView.findViewById(R.id.fileSenderName);
        fileStatusIcon = itemView.findViewById(R.id.fileStatusIcon);

        Log.d("Talbevel Log", "Invalid view type");
    }

    /**
     * Used by holders such as AnimatedTextViewHolder that set their own fields; every view field
     * stays null here.
     */
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
