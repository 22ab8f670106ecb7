package app.session;

import androidx.databinding.ObservableArrayList;

/** An appointment of the conference agenda; a day's entry holds its appointments in appSubList. */
public class AppModel {
    public String eventName;
    public String description;
    public String location;
    public String duration;
    public long mStartTime;
    public long mEndTime;
    public ObservableArrayList<AppModel> appSubList = new ObservableArrayList<>();
}
