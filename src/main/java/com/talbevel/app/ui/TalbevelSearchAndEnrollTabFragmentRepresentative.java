package com.talbevel.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.talbevel.app.bean.SearchAndEnrollDTO;
import com.talbevel.app.entities.InviteStudentEntity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * The representative's "search and enroll" tab: the students known locally who are not yet
 * enrolled in the course ("courseServerId" in the parameters), searchable by name or email.
 */
public class TalbevelSearchAndEnrollTabFragmentRepresentative extends TalbevelModuleSearchImplActivity {

    private Context context;
    private String courseServerId;
    private ArrayAdapter<String> adapter;

    public static TalbevelSearchAndEnrollTabFragmentRepresentative newInstance(String fragmentName, Bundle parameters) {
        TalbevelSearchAndEnrollTabFragmentRepresentative fragment = new TalbevelSearchAndEnrollTabFragmentRepresentative();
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
            courseServerId = bundle.getString("courseServerId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        SearchView search = new SearchView(inflater.getContext());
        search.setIconifiedByDefault(false);
        root.addView(search);
        ListView students = new ListView(inflater.getContext());
        root.addView(students, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        students.setAdapter(adapter);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });
        loadStudents();
        return root;
    }

    private void loadStudents() {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<String> rows = new ArrayList<>();
            try {
                for (SearchAndEnrollDTO student : new InviteStudentEntity(context).getSearchAndEnrollDTOArrayListForEnrollment(courseServerId)) {
                    rows.add(student.getStudentName() + "\n" + (student.getStudentEmail() == null ? "" : student.getStudentEmail()));
                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
            handler.post(() -> adapter.addAll(rows));
        }).start();
    }
}
