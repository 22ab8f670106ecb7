package com.talbevel.app.uilib;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

import app.ui.list.ForumListAdapter;

/**
 * The forums of one course ("courserIdString", "courseName" in the parameters), read from the
 * local database off the main thread and shown in a ForumListAdapter.
 */
public class TalbevelForumListActivity extends TalbevelModuleSearchImplActivity {

    private Context context;
    private RecyclerView forumList;

    public static TalbevelForumListActivity newInstance(String fragmentName, Bundle parameters) {
        TalbevelForumListActivity fragment = new TalbevelForumListActivity();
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
        if (bundle == null) {
            bundle = new Bundle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        forumList = new RecyclerView(inflater.getContext());
        forumList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        forumList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        loadForums();
        return forumList;
    }

    private void loadForums() {
        final String courseId = bundle.getString("courserIdString");
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<ArrayList<String>> forums;
            try {
                forums = new ForumEntity(courseId, null, null, context).getForumList();
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
                forums = new ArrayList<>();
            }
            final ArrayList<ArrayList<String>> rows = forums;
            handler.post(() -> {
                ForumListAdapter adapter = new ForumListAdapter();
                adapter.items = rows;
                adapter.context = context;
                adapter.extras = bundle;
                adapter.courseId = courseId;
                adapter.courseName = bundle.getString("courseName");
                adapter.drawer = ApplicationUtil.getInstance().getContentDrawer();
                forumList.setAdapter(adapter);
            });
        }).start();
    }
}
