package com.talbevel.app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.ui.databinding.TalbevelSportFragmentBinding;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;

/**
 * Class {@code TalbevelSportFragment} adds a sport to the list of the user's sports (the add
 * button of {@link TalbevelSportFragmentList} opens it): the sport typed in the field is stored in
 * sports_interest on save, and the list is shown again.
 */
public class TalbevelSportFragment extends TalbevelModuleSearchImplActivity {

    Context context;
    TalbevelSportFragmentBinding talbevelSportFragmentBinding;

    public TalbevelSportFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        talbevelSportFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.talbevel_sport_fragment, container, false);
        talbevelSportFragmentBinding.buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSport();
            }
        });
        return talbevelSportFragmentBinding.getRoot();
    }

    /** Stores the sport for the user, as the list reads it, and goes back to the list. */
    public void saveSport() {
        ContentValues sport = new ContentValues();
        sport.put("user_id", ApplicationUtil.userId);
        sport.put("interest", talbevelSportFragmentBinding.editTextRemarks.getText().toString());
        DBAdapter.getInstance(context).insert(sport, "sports_interest", null);
        ApplicationUtil.getFragmentManager().popBackStack();
    }
}
