/*
 * Adapts two date checks on a recording list fragment to java.util.function.Predicate so they can
 * be used wherever a predicate is expected. The fragment and the date are fixed at construction,
 * and they alone decide each result.
 */
package com.talbevel.app.ui;

import app.ui.list.StringHelper;

import java.util.Date;
import java.util.function.Predicate;

// Tests items against the date with the fragment filter selected by kind.
public final class DatePredicate implements Predicate {
    public final int kind;
    public final TalbevelMyRecordingListFragment fragment;
    public final Date date;

    public DatePredicate(TalbevelMyRecordingListFragment fragment, Date date, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public final boolean test(Object t) {
        switch (kind) {
            case 0:
                // The tested item is only handed to StringHelper.requireNull, and the returned
                // value never depends on it.
                StringHelper.requireNull(t);
                return TalbevelMyRecordingListFragment.filterRecordingByDate(fragment, date);

            default:
                StringHelper.requireNull(t);
                return TalbevelMyRecordingListFragment.checkRecordingDate(fragment, date);
        }
    }
}
