/*
 * Handles a row pick in one of three selectable lists on the appearance screen: time format, date
 * format or calendar reminder. The items list and SelectableArrayAdapter given at construction go,
 * with the tapped position, to the fragment handler chosen by the action code.
 */
package com.talbevel.app.uilib;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.ui.list.SelectableArrayAdapter;

public final class AppearanceItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final ArrayList items;
    public final TalbevelAppearanceFragment fragment;
    public final SelectableArrayAdapter adapter;

    public AppearanceItemClickListener(ArrayList items, TalbevelAppearanceFragment fragment, SelectableArrayAdapter adapter, int action) {
        this.action = action;
        this.items = items;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.action) {
            case 0:
                TalbevelAppearanceFragment timeFragment = this.fragment;
                SelectableArrayAdapter timeAdapter = this.adapter;
                timeFragment.onTimeFormatItemSelected(this.items, timeAdapter, position);
                return;
            case 1:
                TalbevelAppearanceFragment dateFragment = this.fragment;
                SelectableArrayAdapter dateAdapter = this.adapter;
                dateFragment.onDateFormatItemSelected(this.items, dateAdapter, position);
                return;
            // Every code other than 0 and 1 selects the calendar reminder handler, for example
            // code 2.
            default:
                TalbevelAppearanceFragment reminderFragment = this.fragment;
                SelectableArrayAdapter reminderAdapter = this.adapter;
                reminderFragment.onCalendarReminderItemSelected(this.items, reminderAdapter, position);
        }
    }
}
