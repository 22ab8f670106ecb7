package com.talbevel.app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.talbevel.app.ui.databinding.CreateAppointmentBinding;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import models.SourceEvent;

/**
 * Makes an appointment with a conference speaker ("conferenceId", "conferenceName", "speakername"
 * in the parameters): a day, a start and an end time, a description and a place. Saved, it is an
 * event of type "appointment" in the local event table, which the appointment list shows.
 */
public class CreateConferenceAppointment extends TalbevelModuleSearchImplActivity implements View.OnClickListener {

    private Context context;
    private CreateAppointmentBinding binding;
    private final SourceEvent appointment = new SourceEvent();
    private String conferenceId;
    private String conferenceName;
    private String speakerName;

    public static CreateConferenceAppointment newInstance(String fragmentName, Bundle parameters) {
        CreateConferenceAppointment fragment = new CreateConferenceAppointment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
        if (bundle != null) {
            conferenceId = bundle.getString("conferenceId");
            conferenceName = bundle.getString("conferenceName");
            speakerName = bundle.getString("speakername");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.create_appointment, container, false);
        binding.confname.setText(conferenceName);
        binding.participantnameApp.setText(speakerName);
        binding.setClassObj(this);
        binding.setDetailObj(appointment);
        binding.setListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.appdate) {
            Calendar now = Calendar.getInstance();
            new DatePickerDialog(context, (picker, year, month, day) -> {
                Calendar day0 = Calendar.getInstance();
                day0.clear();
                day0.set(year, month, day);
                appointment.date.set(day0.getTimeInMillis());
                appointment.startDate.set(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(day0.getTime()));
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
        } else if (view == binding.apptime1 || view == binding.apptime2) {
            boolean start = view == binding.apptime1;
            Calendar now = Calendar.getInstance();
            new TimePickerDialog(context, (picker, hour, minute) -> {
                long millis = (hour * 60L + minute) * 60_000L;
                String text = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
                if (start) {
                    appointment.startTimeInMillis = millis;
                    appointment.startTime.set(millis);
                    appointment.startTimeS.set(text);
                } else {
                    appointment.endTimeInMillis = millis;
                    appointment.endTime.set(millis);
                    appointment.endTimeS.set(text);
                }
                // The duration is bound from the plain fields, so the model is bound again.
                binding.setDetailObj(appointment);
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
        } else if (view == binding.saveapoButton) {
            save();
        }
    }

    private void save() {
        Long day = appointment.date.get();
        if (day == null || appointment.startTime.get() == null || appointment.endTime.get() == null
                || appointment.endTimeInMillis <= appointment.startTimeInMillis) {
            Toast.makeText(context, R.string.appointment_time_missing, Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", speakerName);
        values.put("description", binding.appointmentdesc.getText().toString());
        values.put("event_location", binding.loctext.getText().toString());
        // Stored in seconds, as the other events are.
        values.put("timestart", (day + appointment.startTimeInMillis) / 1000L);
        values.put("timeend", (day + appointment.endTimeInMillis) / 1000L);
        values.put("eventtype", "appointment");
        values.put("modulename", "0");
        values.put("courseid", conferenceId == null ? "0" : conferenceId);
        values.put("userid", ApplicationUtil.userId);
        values.put("user_id", ApplicationUtil.userId);
        ApplicationUtil.getInstance().saveCourseInDB("event", null, values, context);
        Toast.makeText(context, R.string.appointment, Toast.LENGTH_SHORT).show();
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        }
    }
}
