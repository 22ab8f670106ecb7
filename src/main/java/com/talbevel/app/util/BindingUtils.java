package com.talbevel.app.util;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talbevel.app.bean.CommunityDetailDTO;

import app.session.AppModel;
import app.session.Conference;
import app.session.WallItem;
import app.ui.list.AppointmentAdapter;
import app.ui.list.AppointmentListAdapter;
import app.ui.list.CommunityListAdapter;
import app.ui.list.ConferenceListAdapter;
import app.ui.list.MemberListAdapter;
import app.ui.list.NotificationAdapter;
import model.User;

/**
 * What the conference and community layouts bind: each list is shown in its adapter on a
 * vertical list, images load from their URL, descriptions are HTML.
 */
public class BindingUtils {

    private static void show(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        view.setAdapter(adapter);
    }

    public static void bindList(RecyclerView view, ObservableArrayList<User> members) {
        show(view, new MemberListAdapter(members));
    }

    public static void bindListAppointment(RecyclerView view, ObservableArrayList<ObservableArrayList<AppModel>> days) {
        // One row per day; appointment_list sets the days' dates as the view's tag first.
        AppointmentListAdapter adapter = new AppointmentListAdapter();
        adapter.appointments = days;
        adapter.dates = (ObservableArrayList) view.getTag();
        show(view, adapter);
    }

    public static void bindListAppointmentInner(RecyclerView view, ObservableArrayList<AppModel> appointments) {
        AppointmentAdapter adapter = new AppointmentAdapter();
        adapter.items = appointments;
        show(view, adapter);
    }

    public static void bindListC(RecyclerView view, ObservableArrayList<Conference> conferences) {
        ConferenceListAdapter adapter = new ConferenceListAdapter();
        adapter.conferences = conferences;
        show(view, adapter);
    }

    public static void bindListCom(RecyclerView view, ObservableArrayList<CommunityDetailDTO> communities) {
        CommunityListAdapter adapter = new CommunityListAdapter();
        adapter.communities = communities;
        show(view, adapter);
    }

    public static void bindWallList(RecyclerView view, ObservableArrayList<WallItem> items) {
        NotificationAdapter adapter = new NotificationAdapter();
        adapter.items = items;
        show(view, adapter);
    }

    public static void showHide(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void loadImage(ImageView view, String url) {
        if (url != null && !url.isEmpty()) {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }

    /** Shows the drawable whose resource name is given (the wall item's icon). */
    public static void loadImageDR(ImageView view, String drawableName) {
        int id = drawableName == null ? 0 : view.getResources().getIdentifier(drawableName, "drawable", view.getContext().getPackageName());
        if (id != 0) {
            view.setImageResource(id);
        }
    }

    public static void bindBioDesc(TextView view, String bio) {
        view.setText(bio == null ? "" : Html.fromHtml(bio, Html.FROM_HTML_MODE_LEGACY));
    }

    public static void bindcommDesc(TextView view, String description) {
        view.setText(description == null ? "" : Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
    }
}
