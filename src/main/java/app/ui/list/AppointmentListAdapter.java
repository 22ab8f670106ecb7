/*
 * Shows appointments grouped by date. Each row binds one sub-list of appointments, wrapped in an
 * AppointmentModel, and shows that group's date as separate day, month and year texts.
 * appointments and dates are parallel lists read at the same position, and each date is a
 * timestamp in seconds. The context field is captured in onCreateViewHolder and later used by
 * onBindViewHolder to load the divider, so a holder must be created before any bind. Each row
 * binding also receives this adapter itself.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.R;
import com.talbevel.app.ui.databinding.AppointmentadapterBinding;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import app.courselist.AppointmentModel;
import compat.ColorResolver;
import compat.DividerDrawableLoader;

public final class AppointmentListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Each element is an ObservableArrayList holding one date's appointments. A null list gives an
     * item count of zero.
     */
    public ObservableArrayList appointments;
    /**
     * Parallel to appointments: dates.get(i) is a Long in seconds for appointments.get(i). If this
     * list is shorter than appointments, binding the missing position throws.
     */
    public ObservableArrayList dates;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appointmentadapter, parent, false);
        // The context is remembered here because onBindViewHolder needs it to load the divider
        // drawable.
        this.context = parent.getContext();
        AppointmentViewHolder holder = new AppointmentViewHolder(view);
        // DataBindingUtil.bind attaches the generated binding to the view that was just inflated,
        // and the holder keeps it for every later bind.
        holder.binding = (AppointmentadapterBinding) DataBindingUtil.bind(view);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i2) {
        AppointmentViewHolder mHolder = (AppointmentViewHolder) holder;
        ObservableArrayList appointment = (ObservableArrayList) this.appointments.get(i2);
        AppointmentModel model = new AppointmentModel();
        model.appSubList = appointment;
        mHolder.binding.setAppObj(model);
        long mDate = (Long) this.dates.get(i2);
        AppointmentadapterBinding mBinding = mHolder.binding;
        // The stored seconds are converted to milliseconds, e.g. 1,700,000,000 s becomes
        // 1,700,000,000,000 ms, as Calendar expects.
        long mDateMillis = mDate * 1000L;

        // Each date part is formatted with its own SimpleDateFormat in the device's default time
        // zone. The "dd" pattern gives a two-digit day, such as 05.
        DateFormat dayFormat = new SimpleDateFormat("dd");
        dayFormat.setTimeZone(TimeZone.getDefault());
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTimeInMillis(mDateMillis);
        mBinding.appdatedisplay.setText(dayFormat.format(dayCalendar.getTime()));


        // The "MMM" pattern gives the abbreviated month name for the default locale.
        DateFormat monthFormat = new SimpleDateFormat("MMM");
        monthFormat.setTimeZone(TimeZone.getDefault());
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.setTimeInMillis(mDateMillis);
        mBinding.appmonth.setText(monthFormat.format(monthCalendar.getTime()));


        DateFormat yearFormat = new SimpleDateFormat("yyyy");
        yearFormat.setTimeZone(TimeZone.getDefault());
        Calendar yearCalendar = Calendar.getInstance();
        yearCalendar.setTimeInMillis(mDateMillis);
        mBinding.appyear.setText(yearFormat.format(yearCalendar.getTime()));

        // A non-empty theme colour string takes priority and is parsed by Color.parseColor, e.g.
        // "#RRGGBB". Otherwise the colorPrimary resource colours all three date texts.
        if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {

            mBinding.appdatedisplay.setTextColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            mBinding.appmonth.setTextColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            mBinding.appyear.setTextColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
        } else {

            mBinding.appdatedisplay.setTextColor(ColorResolver.getColor(ApplicationUtil.getApplicatioContext(),R.color.colorPrimary));
            mBinding.appmonth.setTextColor(ColorResolver.getColor(ApplicationUtil.getApplicatioContext(),R.color.colorPrimary));
            mBinding.appyear.setTextColor(ColorResolver.getColor(ApplicationUtil.getApplicatioContext(),R.color.colorPrimary));
        }
        // A new decoration is built on every bind, but it is added to the inner list only while
        // that list has none. This way recycled rows do not stack extra dividers each time they
        // are rebound.
        Drawable drawable = DividerDrawableLoader.getDrawable(context, R.drawable.line_divider_white);
        DividerDecoration dividerItemDecoration = new DividerDecoration();
        dividerItemDecoration.divider = drawable;
        if (mBinding.recycleeappinner.getItemDecorationCount() == 0) {
            mBinding.recycleeappinner.addItemDecoration(dividerItemDecoration);
        }
        // The row binding receives this adapter. executePendingBindings then applies the model and
        // the adapter at once, so the row shows the current data before it is drawn.
        mBinding.setAppListAdapter(this);
        mBinding.executePendingBindings();
    }

    @Override
    public final int getItemCount() {
        java.util.List<ObservableArrayList> list = this.appointments;
        return list == null ? 0 : list.size();
    }
}
