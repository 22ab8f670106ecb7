package com.talbevel.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.TalbevelRecordingListBinding;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CustomCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The live-class recordings of a course (liveclass_recording), newest first, with a calendar: the
 * days that have recordings are marked, and a tapped day shows only that day's recordings. A row
 * opens its streaming address. Arguments: liveClassCourseServerId (liveClassTopicServerId unused).
 */
public class TalbevelMyRecordingListFragment extends TalbevelModuleSearchImplActivity {
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private TalbevelRecordingListBinding binding;
    /** Rows: video_name, training_name, streaming_url, video_creation_time (seconds). */
    private final ArrayList<ArrayList<String>> recordings = new ArrayList<>();
    private final ArrayList<ArrayList<String>> shown = new ArrayList<>();

    public static TalbevelMyRecordingListFragment newInstance(String fragmentName, Bundle parameters) {
        TalbevelMyRecordingListFragment fragment = new TalbevelMyRecordingListFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows only the recordings made on the given day; true when there is any. */
    static boolean filterRecordingByDate(TalbevelMyRecordingListFragment fragment, Date date) {
        fragment.shown.clear();
        for (ArrayList<String> row : fragment.recordings) {
            if (DAY.format(date).equals(dayOf(row))) {
                fragment.shown.add(row);
            }
        }
        fragment.refreshList();
        return !fragment.shown.isEmpty();
    }

    /** Whether any recording of the course was made on the given day. */
    static boolean checkRecordingDate(TalbevelMyRecordingListFragment fragment, Date date) {
        for (ArrayList<String> row : fragment.recordings) {
            if (DAY.format(date).equals(dayOf(row))) {
                return true;
            }
        }
        return false;
    }

    private static String dayOf(ArrayList<String> row) {
        try {
            return DAY.format(new Date(Long.parseLong(row.get(3)) * 1000L));
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TalbevelRecordingListBinding.inflate(inflater, container, false);
        binding.listrecording.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.listrecording.setAdapter(new RecordingAdapter());
        binding.ccvCalendar.setRobotoCalendarListener(new CustomCalendarView.CustomCalendarListener() {
            @Override
            public void onDayClick(Date date) {
                filterRecordingByDate(TalbevelMyRecordingListFragment.this, date);
            }

            @Override
            public void onDayLongClick(Date date) {
            }

            @Override
            public void onRightButtonClick() {
            }

            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onDayOfMonthAdded(Date date) {
                if (checkRecordingDate(TalbevelMyRecordingListFragment.this, date)) {
                    binding.ccvCalendar.markCirclesOnDate(date, 1);
                }
            }
        });
        Bundle arguments = bundle != null ? bundle : new Bundle();
        String courseId = arguments.getString("liveClassCourseServerId", "");
        binding.setIsLoading(true);
        new Thread(() -> loadRecordings(courseId)).start();
        return binding.getRoot();
    }

    private void loadRecordings(String courseId) {
        ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance().selectListFromQuery(getContext(),
                "SELECT video_name, training_name, streaming_url, video_creation_time FROM liveclass_recording"
                        + " WHERE courseId = ? AND visible = 1 ORDER BY video_creation_time DESC",
                new String[]{courseId});
        new Handler(Looper.getMainLooper()).post(() -> {
            recordings.clear();
            recordings.addAll(rows);
            shown.clear();
            shown.addAll(rows);
            if (binding != null) {
                binding.setIsLoading(false);
                for (ArrayList<String> row : recordings) {
                    try {
                        binding.ccvCalendar.markCirclesOnDate(new Date(Long.parseLong(row.get(3)) * 1000L), 1);
                    } catch (RuntimeException ignored) {
                        // a recording without a creation time is listed but not marked
                    }
                }
                refreshList();
            }
        });
    }

    private void refreshList() {
        if (binding == null) {
            return;
        }
        binding.noRecordingText.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView.Adapter<?> adapter = binding.listrecording.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private final class RecordingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ArrayList<String> row = shown.get(position);
            ((TextView) holder.itemView).setText(row.get(1) + " - " + row.get(0) + " (" + dayOf(row) + ")");
            holder.itemView.setOnClickListener(v -> {
                if (row.get(2) != null && !row.get(2).isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(row.get(2))));
                }
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
