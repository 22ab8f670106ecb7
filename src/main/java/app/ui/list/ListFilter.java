/*
 * Runs the filtering for four kinds of list adapter and writes the results back into that adapter.
 * performFiltering builds FilterResults from the source adapter's data and runs off the main
 * thread, as android.widget.Filter arranges. publishResults then installs those results into the
 * same adapter. Modes 0 to 2 do case-insensitive substring matching in memory. The remaining mode
 * hands the query to a CursorAdapter and swaps in the returned cursor. Each mode casts source to
 * one specific adapter class, so the mode and the source must be given as a matching pair.
 */
package app.ui.list;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.cursoradapter.widget.CursorAdapter;

import app.courselist.UniversityState;
import app.session.Member;

import com.talbevel.app.bean.UniversityDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter shared by several lists; {@code mode} selects the list: 0 checkable strings, 1 members,
 * 2 universities, anything else search suggestions.
 */
public final class ListFilter extends Filter {

    /**
     * Chooses the branch in every switch below; it is fixed at construction.
     */
    public final int mode;
    public Object source;

    /**
     * The no-argument form picks the cursor mode but leaves source null, so source must be
     * assigned before filtering or converting a result.
     */
    public ListFilter() {
        super();
        int includePrivate = 3;
        this.mode = includePrivate;
    }

    public ListFilter(Filterable source, int mode) {
        super();
        this.mode = mode;
        this.source = source;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        int mode = this.mode;
        // Only the cursor mode asks the adapter to turn a result row into text; the other modes
        // use the default Filter conversion.
        if (mode != 3) {
            return super.convertResultToString(resultValue);
        }
        return ((CursorAdapter) source).convertToString((Cursor) resultValue);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                FilterResults results = new FilterResults();
                Object object = source;
                RowFilterAdapter adapter = (RowFilterAdapter) object;
                // A match is a case-insensitive substring test, so a query of "ab" keeps "Cab" and
                // drops "Bca".
                if (constraint != null && constraint.length() > 0) {
                    ArrayList cache = new ArrayList();
                    for (int i = 0; i < adapter.originalItems.size(); i++) {
                        Object x = adapter.originalItems;
                        ArrayList like = (ArrayList) x;
                        Object contender = like.get(i);
                        String compare = ((String) contender).toUpperCase();
                        String rhs = constraint.toString();
                        String rhs2 = rhs.toUpperCase();
                        boolean isFound = compare.contains(rhs2);
                        if (isFound) {
                            ((ArrayList<String>) cache).add((String) adapter.originalItems.get(i));
                        }
                    }
                    results.count = cache.size();
                    results.values = cache;
                } else {
                    // An empty or null query returns the adapter's original list object itself,
                    // not a copy, and publishResults then installs that same object as items.
                    ArrayList cache = adapter.originalItems;
                    results.count = cache.size();
                    results.values = adapter.originalItems;
                }
                return results;
            }
            case 1: {
                FilterResults results = new FilterResults();
                // A null query is treated as empty, which returns the whole shared cache.
                String chars = constraint == null ? "" : constraint.toString();
                String upperQuery = chars.toUpperCase();
                boolean isEmpty = upperQuery.isEmpty();
                if (isEmpty) {
                    ArrayList cache = UniversityState.cache;
                    results.count = cache.size();
                    ArrayList cache2 = UniversityState.cache;
                    results.values = cache2;
                } else {
                    ArrayList turnip = new ArrayList();
                    ArrayList source = UniversityState.cache;
                    for (Object dto : source) {
                        Member item = (Member) dto;
                        // An entry is kept when the query is found in its primary text or, failing
                        // that, in its secondary text; "SMI" keeps an entry named "Jo Smith".
                        String orgA = item.primaryText;
                        String promoted = orgA.toUpperCase();
                        boolean innerModified = promoted.contains(upperQuery);
                        if (!innerModified) {
                            String orgB = item.secondaryText;
                            promoted = orgB.toUpperCase();
                            innerModified = promoted.contains(upperQuery);
                            if (!innerModified) {
                                continue;
                            }
                        }
                        turnip.add(item);
                    }
                    results.count = turnip.size();
                    results.values = turnip;
                }
                return results;
            }
            case 2: {
                FilterResults results = new FilterResults();
                Object object = source;
                UniversityAdapter adapter = (UniversityAdapter) object;
                // The first run copies items into results under the adapter's lock. Later runs
                // reuse that copy and never reread items while results stays non-null.
                if (adapter.results == null) {
                    Object lock = adapter.lock;
                    synchronized (lock) {
                        Object object3 = source;
                        UniversityAdapter adapter3 = (UniversityAdapter) object3;
                        ArrayList allUniversity = adapter3.items;
                        ArrayList kidsList = new ArrayList(allUniversity);
                        Object object5 = source;
                        UniversityAdapter adapter4 = (UniversityAdapter) object5;
                        adapter4.results = kidsList;
                    }
                }
                if (constraint != null && constraint.length() != 0) {
                    String search = constraint.toString();
                    String enroll = search.toLowerCase();
                    Object object2 = source;
                    UniversityAdapter adapter2 = (UniversityAdapter) object2;
                    Object storage = adapter2.lock;
                    ArrayList duplicates;
                    // The snapshot is copied while holding the lock, so the matching loop below
                    // can run without the lock.
                    synchronized (storage) {
                        Object object3 = source;
                        UniversityAdapter output = (UniversityAdapter) object3;
                        ArrayList rows = output.results;
                        duplicates = new ArrayList(rows);
                    }
                    results.values = duplicates;
                    results.count = duplicates.size();
                    ArrayList vals = new ArrayList();
                    int i;
                    for (i = 0; i < duplicates.size(); ++i) {
                        UniversityDTO uni = (UniversityDTO) duplicates.get(i);
                        String info = "";
                        // Null fields become empty strings so that contains works. Because the
                        // query here is never empty, an empty field can never match.
                        if (uni.getUniversityBaseurl() != null) {
                            info = uni.getUniversityBaseurl().toLowerCase();
                        }
                        String fullName = "";
                        if (uni.getUniversityFullname() != null) {
                            fullName = uni.getUniversityFullname().toLowerCase();
                        }
                        String name = "";
                        if (uni.getUniversityShortname() != null) {
                            name = uni.getUniversityShortname().toLowerCase();
                        }
                        // A row matches if any one of base url, full name or short name contains
                        // the lower-cased query.
                        boolean match = info.contains(enroll);

                        boolean match1 = fullName.contains(enroll);

                        boolean match2 = name.contains(enroll);
                        if (match || match1 || match2) {
                            // Entries without a full name show their base url instead
                            if (fullName.isEmpty()) {
                                // The copies above are shallow, so this change is made on the
                                // shared DTO and stays visible through the adapter's lists.
                                uni.setUniversityFullname(info);
                            }
                            vals.add(uni);
                        }
                    }
                    results.values = vals;
                    results.count = vals.size();
                } else {
                    // With no query, a fresh copy of the whole snapshot is returned under the
                    // lock.
                    Object lock = adapter.lock;
                    synchronized (lock) {
                        ArrayList allUniversity = adapter.results;
                        ArrayList filtered = new ArrayList(allUniversity);
                        results.values = filtered;
                        results.count = filtered.size();
                    }
                }
                return results;
            }
            default: {
                // Search suggestions: the cursor adapter runs the query (a SearchView's
                // suggestions adapter queries only while its view is shown).
                Cursor cursor = ((CursorAdapter) source).runQueryOnBackgroundThread(constraint);
                FilterResults filteredInPillow = new FilterResults();
                // A null cursor is reported as zero rows with null values, and publishResults
                // leaves the adapter's cursor as it was.
                if (cursor != null) {
                    filteredInPillow.count = cursor.getCount();
                    filteredInPillow.values = cursor;
                } else {
                    filteredInPillow.count = 0;
                    filteredInPillow.values = null;
                }
                return filteredInPillow;
            }
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults result) {
        // This runs on the main thread, as Filter posts results back there, so changing adapter
        // state and notifying are allowed here.
        int mode = this.mode;
        switch (mode) {
            case 0: {
                Object object = result.values;
                ArrayList filtered = (ArrayList) object;
                Object object1 = source;
                RowFilterAdapter adapter = (RowFilterAdapter) object1;
                adapter.items = filtered;
                adapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                Object object = source;
                MemberListAdapter mla = (MemberListAdapter) object;
                // The member list is refilled in place rather than replaced; this branch itself
                // sends no change notification.
                ArrayList original = mla.members;
                original.clear();
                Object object1 = result.values;
                List kids = (List) object1;
                for (Object dto : kids) {
                    Member item = (Member) dto;
                    mla.members.add(item);
                }
                break;
            }
            case 2: {
                Object object2 = result.values;
                ArrayList uniFiltered = (ArrayList) object2;
                Object object3 = source;
                UniversityAdapter adapter = (UniversityAdapter) object3;
                adapter.filteredItems = uniFiltered;
                int r = result.count;
                int minLevel = 0;
                // A result with rows refreshes the list, and an empty result marks the data set
                // invalid.
                if (r > minLevel) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetInvalidated();
                }
                break;
            }
            default: {
                CursorAdapter adapter = (CursorAdapter) source;
                Object newValue = result.values;
                // The swap is skipped for a null cursor or for the cursor already shown;
                // changeCursor closes the cursor it replaces.
                if (newValue != null && newValue != adapter.getCursor()) {
                    adapter.changeCursor((Cursor) newValue);
                }
                break;
            }
        }
    }
}
