package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

/** The views of the expanded cast controller layout (vdo_custom_expended_ui_controller). */
public final class ControlsViewHolder implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton ivBackWard;
    public final AppCompatImageButton ivCaptionSearch;
    public final AppCompatImageButton ivCaptions;
    public final AppCompatImageButton ivChapters;
    public final AppCompatImageButton ivForward;
    public final AppCompatImageButton ivMuteUnmute;
    public final AppCompatImageButton ivPlayPause;
    public final AppCompatImageView ivThumbnail;
    public final CastSeekBar seekBar;
    public final AppCompatTextView tvDeviceName;
    public final AppCompatTextView tvSeekTime;
    public final AppCompatTextView tvSubTitle;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvTotalTime;
    public final AppCompatTextView vdoSpeed;

    public ControlsViewHolder(ConstraintLayout root, AppCompatImageButton ivBackWard, AppCompatImageButton ivCaptionSearch,
            AppCompatImageButton ivCaptions, AppCompatImageButton ivChapters, AppCompatImageButton ivForward,
            AppCompatImageButton ivMuteUnmute, AppCompatImageButton ivPlayPause, AppCompatImageView ivThumbnail,
            CastSeekBar seekBar, AppCompatTextView tvDeviceName, AppCompatTextView tvSeekTime, AppCompatTextView tvSubTitle,
            AppCompatTextView tvTitle, AppCompatTextView tvTotalTime, AppCompatTextView vdoSpeed) {
        this.root = root;
        this.ivBackWard = ivBackWard;
        this.ivCaptionSearch = ivCaptionSearch;
        this.ivCaptions = ivCaptions;
        this.ivChapters = ivChapters;
        this.ivForward = ivForward;
        this.ivMuteUnmute = ivMuteUnmute;
        this.ivPlayPause = ivPlayPause;
        this.ivThumbnail = ivThumbnail;
        this.seekBar = seekBar;
        this.tvDeviceName = tvDeviceName;
        this.tvSeekTime = tvSeekTime;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvTotalTime = tvTotalTime;
        this.vdoSpeed = vdoSpeed;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
