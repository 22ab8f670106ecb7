package com.talbevel.app.util;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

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

    /** Shows the drawable whose reference ("@drawable/name", the wall item's icon) is given. */
    public static void loadImageDR(ImageView view, String drawableName) {
        int id = drawableName == null ? 0 : view.getResources().getIdentifier(drawableName.replaceFirst("^@", ""), "drawable", view.getContext().getPackageName());
        if (id != 0) {
            view.setImageResource(id);
        }
    }

    /** The bio is HTML, shown in the member's web view (userDetail). */
    public static void bindBioDesc(WebView view, String bio) {
        view.loadDataWithBaseURL(null, bio == null ? "" : bio, "text/html", "UTF-8", null);
    }

    /** The community description is HTML, shown in the detail's web view (userDetail). */
    public static void bindcommDesc(WebView view, String description) {
        view.loadDataWithBaseURL(null, description == null ? "" : description, "text/html", "UTF-8", null);
    }
}
