package com.talbevel.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.BindingUtils;

import java.util.ArrayList;

/**
 * The first-login flow's welcome step: the conference's banner under a welcome title. Next marks
 * the step done (LOGIN_FLOW_DATA's WELCOME_PREF_VALUE = 2) and goes on to the sponsors, unless that
 * step is done too, then to the sessions.
 */
public class TalbevelConferenceWelcomeFragment extends TalbevelModuleSearchImplActivity {

    private Context context;
    private ImageView banner;

    public static TalbevelConferenceWelcomeFragment newInstance(String fragmentName, Bundle parameters) {
        TalbevelConferenceWelcomeFragment fragment = new TalbevelConferenceWelcomeFragment();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.conference_welcome);
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        banner = new ImageView(inflater.getContext());
        banner.setAdjustViewBounds(true);
        root.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button next = new Button(inflater.getContext());
        next.setText(R.string.next);
        next.setOnClickListener(v -> onNext());
        root.addView(next);

        loadBanner();
        return root;
    }

    private void loadBanner() {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance().selectListFromQuery("SELECT banner FROM conference", context);
            if (!rows.isEmpty()) {
                String url = rows.get(0).get(0);
                handler.post(() -> {
                    if (isAdded()) {
                        BindingUtils.loadImage(banner, url);
                    }
                });
            }
        }).start();
    }

    private void onNext() {
        SharedPreferences flow = context.getSharedPreferences(ApplicationConstantBase.LOGIN_FLOW_DATA, Context.MODE_PRIVATE);
        flow.edit().putInt(ApplicationConstantBase.WELCOME_PREF_VALUE, 2).apply();
        if (flow.getInt(ApplicationConstantBase.SPONSOR_PREF_VALUE, 1) != 2) {
            Bundle sponsorBundle = new Bundle();
            sponsorBundle.putString("FROM_WELCOME", "YES");
            sponsorBundle.putString("previousfragment", "Welcome Screen");
            ApplicationUtil.openClass(TalbevelConferenceSponsorList.newInstance("FromWelcome", sponsorBundle), (AppCompatActivity) getActivity());
        } else {
            ApplicationUtil.openClass(SessionFormatCourse.newInstance("FromWelcome", null), (AppCompatActivity) getActivity());
        }
    }
}
