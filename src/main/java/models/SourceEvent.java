package models;

import androidx.databinding.ObservableField;

/**
 * The appointment being made on the create appointment screen: its day (date, midnight in
 * milliseconds, shown as startDate) and its start and end times of day (milliseconds after
 * midnight, shown as startTimeS and endTimeS).
 */
public class SourceEvent {
    public final ObservableField<Long> date = new ObservableField<>();
    public final ObservableField<String> startDate = new ObservableField<>();
    public final ObservableField<Long> startTime = new ObservableField<>();
    public final ObservableField<String> startTimeS = new ObservableField<>();
    public final ObservableField<Long> endTime = new ObservableField<>();
    public final ObservableField<String> endTimeS = new ObservableField<>();
    public long startTimeInMillis;
    public long endTimeInMillis;
}
