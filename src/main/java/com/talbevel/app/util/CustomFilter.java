package com.talbevel.app.util;

import android.widget.Filter;

import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.uilib.TalbevelConferenceParticipantListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Filters the conference participants by the typed text in their first or last name. */
public class CustomFilter extends Filter {
    private final List<ParticipantListDTO> filterList;
    private final TalbevelConferenceParticipantListActivity.RecycleAdapter adapter;

    public CustomFilter(List<ParticipantListDTO> filterList, TalbevelConferenceParticipantListActivity.RecycleAdapter adapter) {
        this.filterList = filterList;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List<ParticipantListDTO> matches = new ArrayList<>();
        String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault()).trim();
        for (ParticipantListDTO participant : filterList) {
            String name = (participant.getFirstName() + " " + participant.getLastName()).toLowerCase(Locale.getDefault());
            if (text.isEmpty() || name.contains(text)) {
                matches.add(participant);
            }
        }
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.partcipantListing = (List<ParticipantListDTO>) results.values;
        adapter.notifyDataSetChanged();
    }
}
