/*
 * A bottom-sheet dialog that lists video tracks as radio buttons, each labelled with a combined
 * bitrate and an estimated download size, and records which track indices the user has chosen.
 * onCreateView inflates the layout and fills binding. onViewCreated shows the progress area, hides
 * the scroll view, wires the close and download buttons, and posts a loading task to a private
 * HandlerThread. populateTracks needs binding to exist, since it reads binding.fifth; it stores
 * options and durationMs and seeds selectedIndices with the first audio track. onCheckedChanged
 * keeps selectedIndices in step with the radio buttons, and onDestroyView stops the thread.
 */
package app.offline.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SevenValues;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.DelegatingCallbacks;
import com.ralronia.aegis.media.Track;

import app.dispatch2.TaskRunner;
import app.player.PlayerUtils;
import app.holder.PlaybackOptions;
import app.ids.DrawableIds;
import app.ids.IdResources;
import app.ids.LayoutIds;
import app.ids.StyleIds;
import app.player3.CastVisibilityObserver;
import app.tasks.ActivityViewHolder;
import app.tasks.SheetDialog;

import java.util.ArrayList;
import java.util.Arrays;

public final class OptionSelectorDialog extends SheetDialog implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "OptionSelectorDialog";
    public final CastVisibilityObserver callback;
    /**
     * otp, title and playbackInfo are fixed at construction and handed unchanged to the loading
     * task posted in onViewCreated.
     */
    public final String otp;
    public final String title;
    public final String playbackInfo;
    /**
     * Indices into options.tracks that are currently chosen: the first audio track, if there is
     * one, plus the checked video radio button. onCheckedChanged adds an index only when it is
     * absent.
     */
    public final ArrayList<Integer> selectedIndices;
    public final DelegatingCallbacks slideCallback;
    /**
     * Holds the inflated views: first is the root, second the close button, third the download
     * button, fourth the progress layout, fifth the video radio group, sixth the inner root layout
     * and seventh the scroll view. It is null until onCreateView succeeds.
     */
    public SevenValues binding;
    /**
     * Set by populateTracks; its tracks array is what selectedIndices and the radio button tags
     * index into.
     */
    public PlaybackOptions options;
    public Boolean ready = false;
    /**
     * Media length given to populateTracks and passed into every size estimate.
     */
    public long durationMs;
    /**
     * Created and started in onViewCreated and quit in onDestroyView; it stays null if
     * onViewCreated never gets that far.
     */
    private HandlerThread thread;

    /**
     * The parameters arrive in the order otp, playbackInfo, title, which differs from the field
     * order, so callers must match this signature.
     */
    public OptionSelectorDialog(String otp, String playbackInfo, String title, CastVisibilityObserver callback) {
        super();
        selectedIndices = new ArrayList<>();
        this.slideCallback = new DelegatingCallbacks(this);
        this.callback = callback;
        this.otp = otp;
        this.playbackInfo = playbackInfo;
        this.title = title;
    }

    /**
     * Returns, in ascending order, the positions in tracks whose type equals type. Returns an
     * empty array when none match. For example, types {2, 1, 2} with type 2 give {0, 2}.
     */
    public static int[] indicesOfType(final Track[] tracks, int type) {
        final ArrayList<Integer> indices = new ArrayList<>();
        for (int i = 0; i < tracks.length; i++) {
            // Matching compares Track.type alone; every element of tracks is dereferenced, so none
            // may be null.
            if (type == tracks[i].type) {
                indices.add(i);
            }
        }
        final int[] result = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            result[i] = indices.get(i);
        }
        return result;
    }

    @Override
    public int getTheme() {
        // The same theme is given to the dialog built in onCreateDialog.
        return StyleIds.NoBackgroundDialogTheme;
    }

    /**
     * Each call adds a new radio button for every video track and adds the first audio index
     * again, so it is meant to run once per created view.
     */
    public void populateTracks(@NonNull final PlaybackOptions options, long durationMs) {
        this.options = options;
        this.durationMs = durationMs;

        final Object root = binding.sixth;
        final Context context = requireContext();
        final Track[] tracks = this.options.tracks;

        // Resolves the theme's selectableItemBackground to a resource id so each radio button gets
        // the standard touch feedback. Only the id is kept, so the TypedArray is recycled at once;
        // if the attribute is missing the id is 0.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        final int selectableItemBackgroundId = attributes.getResourceId(0, 0);
        attributes.recycle();

        // Type 1 tracks are the ones logged as audio, and the first of them is the only audio
        // track this dialog uses.
        final int[] audioTrackIndices = indicesOfType(tracks, 1);
        Log.i(TAG, audioTrackIndices.length + " audio tracks at " + Arrays.toString(audioTrackIndices));
        if (audioTrackIndices.length != 0) {
            // select the first audio track by default
            selectedIndices.add(audioTrackIndices[0]);
        }
        // Every video label and size estimate adds this one audio track's bitrate; when there is
        // no audio track its share counts as 0.
        final Track audioTrack = audioTrackIndices.length != 0 ? tracks[audioTrackIndices[0]] : null;

        final int[] videoTrackIndices = indicesOfType(tracks, 2);
        Log.i(TAG, videoTrackIndices.length + " video tracks at " + Arrays.toString(videoTrackIndices));
        // The buttons go into binding.fifth. Because they are direct children of a RadioGroup, at
        // most one can be checked at a time, and moving the check fires onCheckedChanged for both
        // the old and the new button.
        ViewGroup videoRadioGroup = (RadioGroup) binding.fifth;
        for (int videoTrackIndex : videoTrackIndices) {
            final Track videoTrack = tracks[videoTrackIndex];
            final RadioButton radioButton = new RadioButton(requireContext());
            requireContext();

            // Adds the bitrate of the first audio track to this video track's and divides by 1024
            // with integer division. For example, 131072 + 1048576 shows 1152 kbps. The same sum
            // and durationMs feed the size estimate.
            String audioLabel = "Bitrate: "
                    + ((audioTrack != null ? audioTrack.bitrate : 0) + videoTrack.bitrate) / 1024
                    + " kbps, Size: "
                    + PlayerUtils.formatDownloadSize(videoTrack.bitrate + (audioTrack != null ? audioTrack.bitrate : 0), this.durationMs);
            radioButton.setText(audioLabel);

            radioButton.setBackgroundResource(selectableItemBackgroundId);
            // The tag carries the track's index in tracks. onCheckedChanged casts it back to
            // Integer, so it must stay a boxed int.
            radioButton.setTag(videoTrackIndex);
            // setPadding takes raw pixels, so the spacing does not scale with screen density.
            radioButton.setPadding(10, 10, 10, 10);
            // This dialog handles the check changes, which keeps selectedIndices current.
            radioButton.setOnCheckedChangeListener(this);
            videoRadioGroup.addView(radioButton);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Only radio buttons carry a track index tag; any other compound button is ignored.
        if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) view;
            final int trackIndex = (Integer) radioButton.getTag();
            // The view's isChecked matches the isChecked argument, since the state is set before
            // the callback fires. When the group moves the check from track 3 to track 5, the
            // callback for 3 removes 3 and the callback for 5 adds 5, leaving the audio index plus
            // 5.
            if (!radioButton.isChecked()) {
                // The cast to Integer selects remove(Object). Without it, remove(int) would drop
                // whichever element sits at that position.
                selectedIndices.remove((Integer) trackIndex);
            } else if (!selectedIndices.contains(trackIndex)) {
                selectedIndices.add(trackIndex);
            }
        }
    }

    // Open the sheet fully expanded
    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        // The returned dialog is this ActivityViewHolder itself, and its sheet behavior is set to
        // expanded before it is shown.
        ActivityViewHolder activityViewHolder = new ActivityViewHolder(requireContext(), StyleIds.NoBackgroundDialogTheme);
        activityViewHolder.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        return activityViewHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle args) {
        // The superclass result is discarded; this method returns its own inflated layout instead.
        super.onCreateView(inflater, container, args);
        // attachToRoot is false, so the fragment framework adds the view to the container itself.
        View rootView = inflater.inflate(LayoutIds.vdo_fragment_bottomsheet_option_selector, container, false);
        // id always holds the id being looked up, so the exception at the end names the first
        // required view that was missing. All ten views must be present for the layout to be
        // accepted, including those not stored in binding.
        int id = IdResources.btn_close;
        AppCompatImageButton btnClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = IdResources.btn_download;
            AppCompatButton btnDownload = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnDownload != null) {
                id = IdResources.llProgress;
                LinearLayout llProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llProgress != null) {
                    id = IdResources.rg_audio;
                    RadioGroup rgAudio = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                    if (rgAudio != null) {
                        id = IdResources.rg_video;
                        RadioGroup rgVideo = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                        if (rgVideo != null) {
                            id = IdResources.root;
                            LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (root != null) {
                                id = IdResources.scroll_view;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                if (scrollView != null) {
                                    id = IdResources.tv_audio_tracks;
                                    AppCompatTextView tvAudioTracks = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvAudioTracks != null) {
                                        id = IdResources.tv_msg;
                                        AppCompatTextView tvMsg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvMsg != null) {
                                            id = IdResources.tv_title;
                                            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvTitle != null) {
                                                id = IdResources.tv_video_tracks;
                                                AppCompatTextView tvVideoTracks = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvVideoTracks != null) {
                                                    // The layout's root must be a LinearLayout,
                                                    // otherwise this cast throws.
                                                    LinearLayout rootView1 = (LinearLayout) rootView;
                                                    binding = new SevenValues();
                                                    binding.first = rootView1;
                                                    binding.second = btnClose;
                                                    binding.third = btnDownload;
                                                    binding.fourth = llProgress;
                                                    binding.fifth = rgVideo;
                                                    binding.sixth = root;
                                                    binding.seventh = scrollView;
                                                    // Copies the activity window's layout direction onto
                                                    // the sheet so right-to-left locales lay it out the
                                                    // same way as the host screen.
                                                    int currentLayoutDirection = requireActivity().getWindow().getDecorView().getLayoutDirection();
                                                    ((LinearLayout) binding.first).setBackgroundResource(DrawableIds.rounded_dialog);
                                                    ((LinearLayout) binding.first).setLayoutDirection(currentLayoutDirection);
                                                    return (LinearLayout) binding.first;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }

    @Override
    public void onViewCreated(final @NonNull View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((LinearLayout) binding.fourth).setVisibility(View.VISIBLE);
        ((ScrollView) binding.seventh).setVisibility(View.GONE);

        ((AppCompatImageButton) binding.second).setOnClickListener(new TrackSelectionClickListener(this, 0));

        ((AppCompatButton) binding.third).setOnClickListener(new TrackSelectionClickListener(this, 1));

        // run the loading task on a background thread
        try {
            final String otp = this.otp;
            final String playbackInfo = this.playbackInfo;
            final String title = this.title;
            // A new thread is made on each view creation and named after TAG. onDestroyView quits
            // it, and a later onViewCreated replaces the reference with a fresh one.
            thread = new HandlerThread(TAG);
            thread.start();
            // The Handler is bound to the new thread's looper, so the task runs off the main
            // thread.
            new Handler(thread.getLooper()).post(new TaskRunner(this, playbackInfo, otp, title, 4));
        } catch (Exception e) {
            // A failure while starting the thread or posting is only logged, and the progress view
            // made visible above stays shown.
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    // The meta fetch answers on this thread's looper, so it ends with the view, not after the task
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (thread != null) {
            // quitSafely lets messages that are already due run first and then stops the looper,
            // which ends the thread.
            thread.quitSafely();
        }
    }
}
