package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talbevel.app.R;
import com.talbevel.app.bean.CategoryListProCourseDto;
import com.talbevel.app.bean.CourseCompletionCriteriaDTO;
import com.talbevel.app.bean.CreditListDTOSeriliazed;
import com.talbevel.app.bean.OrganisationCategoryBean;
import com.talbevel.app.bean.OrganisationListBean;
import com.talbevel.app.bean.SearchArrDTO;
import com.talbevel.app.bean.UniversityDTO;
import com.talbevel.app.dialogfragment.TalbevelCourseCompletionBottomSheetFragment;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.ui.MapleDashboardScreen;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.courselist.UniversityState;
import app.parser.ResponseParser;
import app.session.Member;
import standin.LearnerSession;
import standin.StandInServer;

/** The rules of the lists in app.ui.list that the screens rest on: filters, grouping, paging, sorting and selection, one test a rule. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Runs a filter as a typed text does and waits until its results are published. */
    private static void filter(Filter filter, String text) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        filter.filter(text, count -> done.countDown());
        while (!done.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void communityInterestFilterMatchesAnyCaseAndAnEmptyTextRestoresTheList() throws Exception {
        ArrayList<String> interests = new ArrayList<>(Arrays.asList("Art", "Smart cities", "Music"));
        RowFilterAdapter adapter = new RowFilterAdapter(); // as CommunityFilterScreen builds it
        adapter.query = "";
        adapter.items = interests;
        adapter.originalItems = interests;

        filter(adapter.getFilter(), "aRt");
        assertEquals(Arrays.asList("Art", "Smart cities"), adapter.items);
        filter(adapter.getFilter(), "");
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void memberSearchMatchesTheNameOrTheOrganisation() throws Exception {
        Member ann = member("Ann Lee", "Acme"), bob = member("Bob Stone", "Lee Institute"), cy = member("Cy", "Beta");
        UniversityState.cache = new ArrayList<>(Arrays.asList(ann, bob, cy)); // as CommunityLoadTask keeps them
        ObservableArrayList<Member> shown = new ObservableArrayList<>();
        shown.addAll(UniversityState.cache);

        filter(new ListFilter(new MemberListAdapter(shown), 1), "lee"); // as CommunityMemberList's search box
        assertEquals(Arrays.asList(ann, bob), shown);
        filter(new ListFilter(new MemberListAdapter(shown), 1), "");
        assertEquals(3, shown.size());
    }

    private static Member member(String name, String organisation) {
        Member member = new Member();
        member.primaryText = name;
        member.secondaryText = organisation;
        return member;
    }

    @Test
    public void organisationSuggestionsMatchShortNameOrAddressAndANamelessOneShowsItsAddress() throws Exception {
        Gson gson = new Gson();
        ObservableArrayList<UniversityDTO> organisations = new ObservableArrayList<>();
        organisations.add(gson.fromJson("{universityshortname:'staragile',universityfullname:'Star Agile Academy',"
                + "universitybaseurl:'https://lms.staragile.test'}", UniversityDTO.class));
        organisations.add(gson.fromJson("{universityshortname:'north',universitybaseurl:'https://North.test'}", UniversityDTO.class));
        UniversityAdapter adapter = new UniversityAdapter(activity, organisations); // as TalbevelLoginScreenFragment
        assertEquals(0, adapter.getCount()); // nothing is suggested before the user types

        filter(adapter.getFilter(), "STAR");
        assertEquals(1, adapter.getCount());
        filter(adapter.getFilter(), "north.test");
        assertEquals(1, adapter.getCount());
        assertEquals("https://north.test", ((UniversityDTO) adapter.getItem(0)).getUniversityFullname());
        filter(adapter.getFilter(), "");
        assertEquals(2, adapter.getCount());
    }

    /** A 2-column grid of 200 px that the screens' scroll listener pages. */
    private RecyclerView grid(RecyclerView.Adapter<?> adapter, int mode) {
        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager layout = new GridLayoutManager(activity, 2);
        list.setLayoutManager(layout);
        list.addOnScrollListener(new GridScrollListener(adapter, layout, mode));
        list.setAdapter(adapter);
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 200);
    }

    private OrganisationAdapter organisations(int count, int[] asked) {
        OrganisationAdapter adapter = new OrganisationAdapter(); // as TalbevelOrganizationListFragment
        adapter.visibleItemCount = 20;
        adapter.context = activity;
        adapter.items = new ArrayList<>();
        for (int i = 0; i < count; i++) adapter.items.add(new OrganisationListBean());
        adapter.loadMoreListener = () -> asked[0]++;
        return adapter;
    }

    @Test
    public void organisationGridAsksTheNextPageOnlyAtTheEndOfAFullPageAndOnceWhileLoading() {
        int[] asked = {0};
        RecyclerView list = grid(organisations(30, asked), 1);

        list.scrollBy(0, 20);
        assertEquals(0, asked[0]); // the top of the list
        list.scrollBy(0, 100000);
        list.scrollBy(0, -20);
        assertEquals(1, asked[0]); // the end, once until the page arrives

        grid(organisations(12, asked), 1).scrollBy(0, 100000);
        assertEquals(1, asked[0]); // a page shorter than 20 is the end of the list
    }

    @Test
    public void categoryGridAsksTheNextPageOnlyWhenItsLastCategoryIsOnScreen() {
        int[] asked = {0};
        OrganisationCategoryAdapter adapter = new OrganisationCategoryAdapter(); // as TalbevelOrganisationDetailCategoryFragment
        adapter.visibleThreshold = 20;
        adapter.context = activity;
        adapter.items = new ArrayList<>();
        for (int i = 0; i < 30; i++) adapter.items.add(new OrganisationCategoryBean());
        adapter.loadMoreListener = () -> asked[0]++;
        RecyclerView list = grid(adapter, 0);

        list.scrollBy(0, 20);
        assertEquals(0, asked[0]);
        list.scrollBy(0, 100000);
        assertEquals(1, asked[0]);
    }

    @Test
    public void completionSheetListsTheCriteriaSortedByTheirGroup() {
        ArrayList<CourseCompletionCriteriaDTO> criteria = new ArrayList<>();
        for (String group : new String[]{"Self", "Activities", "Grade"}) {
            criteria.add(new CourseCompletionCriteriaDTO(group, "ALL", new ArrayList<>()));
        }
        Bundle parameters = new Bundle(); // as TalbevelModuleSearchImplActivity shows it
        parameters.putParcelableArrayList("course_criteria", criteria);
        parameters.putString("completion_criteria_requirement", "all");
        parameters.putBoolean("dark_mode", false);
        parameters.putInt("theme_color", 0xFF1565C0);
        Bundle arguments = new Bundle();
        arguments.putBundle("parameters", parameters);
        TalbevelCourseCompletionBottomSheetFragment sheet = new TalbevelCourseCompletionBottomSheetFragment();
        sheet.setArguments(arguments);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        sheet.show(host.getSupportFragmentManager(), "courseBottomSheet");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sheet.requireDialog().findViewById(R.id.rvCourseCompletion);
        ArrayList<String> groups = new ArrayList<>();
        for (CourseCompletionCriteriaDTO item : ((OuterCriteriaAdapter) list.getAdapter()).getItems()) {
            groups.add(item.getCriteriagroup());
        }
        assertEquals(Arrays.asList("Activities", "Grade", "Self"), groups);
    }

    @Test
    public void globalSearchGroupsCoursesThenTopicsThenActivitiesEachUnderItsHeader() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            Home home = LearnerHome.open(server);
            MapleDashboardScreen.handleClick(home.findViewById(R.id.fragment_container)); // the toolbar's search button
            LearnerSession.waitFor(() -> home.findViewById(R.id.listSearchFiles) != null);
            EditText box = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.tie_search);
            box.setText("agile");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView results = home.findViewById(R.id.listSearchFiles);
            SearchResultAdapter adapter = (SearchResultAdapter) results.getAdapter();
            LearnerSession.waitFor(() -> adapter.getItems() != null);

            List<String> rows = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                SearchArrDTO item = adapter.getItems().get(i);
                rows.add(adapter.getItemViewType(i) == 1 ? "header " + item.getSearchTypeName() : item.getLabel());
            }
            assertEquals(Arrays.asList("header " + home.getString(R.string.courses), "course",
                    "header " + home.getString(R.string.topics), "topic",
                    "header " + home.getString(R.string.activities), "activity", "activity"), rows); // two activities, the Agile Q&A forum among them
        } finally {
            server.stop();
        }
    }

    // selection: the category filter's check boxes and the highlighted row of a picker

    private static CategoryListProCourseDto category(String name, boolean selected) {
        CategoryListProCourseDto dto = new CategoryListProCourseDto();
        dto.setName(name);
        dto.setSelected(selected);
        return dto;
    }

    @Test
    public void aRecycledCategoryRowShowsItsNewCategoryAndReportsOnlyItsOwnTicks() {
        CategoryListProCourseDto art = category("Art", false), music = category("Music", true);
        ArrayList<Object[]> reported = new ArrayList<>();
        CategoryCheckAdapter adapter = new CategoryCheckAdapter();
        adapter.context = activity;
        adapter.categories = new ArrayList<>();
        adapter.categories.add(art);
        adapter.categories.add(music);
        adapter.listener = (category, checked) -> reported.add(new Object[]{category, checked});

        CheckBoxViewHolder holder = (CheckBoxViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);   // the same row reused for the next category

        // binding shows the stored state and reports nothing
        assertEquals("Music", holder.checkBox.getText().toString());
        assertTrue(holder.checkBox.isChecked());
        assertTrue(reported.isEmpty());

        holder.checkBox.performClick();        // untick
        assertFalse(music.isSelected());
        assertFalse(art.isSelected());
        assertEquals(1, reported.size());
        assertSame(music, reported.get(0)[0]);
        assertEquals(false, reported.get(0)[1]);
    }

    @Test
    public void onlyTheSelectedPickerRowIsHighlightedAndAReusedRowLosesTheHighlight() {
        ArrayList<Object> formats = new ArrayList<>();
        formats.add("12 hours");
        formats.add("24 hours");
        SelectableArrayAdapter adapter = new SelectableArrayAdapter(formats, android.R.layout.simple_list_item_1, activity);
        FrameLayout parent = new FrameLayout(activity);
        int grey = ContextCompat.getColor(activity, com.talbevel.app.ui.R.color.mel_grey);

        View selected = adapter.getView(0, null, parent);
        assertEquals(grey, ((ColorDrawable) selected.getBackground()).getColor());

        adapter.setSelectedPosition(1);
        View reused = adapter.getView(0, selected, parent);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) reused.getBackground()).getColor());
        assertEquals(grey, ((ColorDrawable) adapter.getView(1, null, parent).getBackground()).getColor());
    }

    @Test
    public void aCreditRowShowsItsTimeOfDayUnderItsDate() {
        HashMap<String, String> row = new HashMap<>(); // a user_credit row as AchievementEntity.fetchCreditListDb reads it
        row.put("course_full_name", "Agile Foundations");
        row.put("activity_name", "Values quiz");
        row.put("activity_type", "quiz");
        row.put("cmid", "5");
        row.put("credit_name", "");
        row.put("credit_score", "2");
        row.put("pattern", "new");
        row.put("earnedat", "1700000000");
        row.put("credit_modified_time", "1700000000");
        CreditPointAdapter adapter = new CreditPointAdapter(activity, 0xFF1565C0, Color.WHITE);
        adapter.setCredits(Collections.singletonList(ResponseParser.getInstance().toObject(row, CreditListDTOSeriliazed.class)));

        CreditPointAdapter.CreditPointViewHolder2 holder = (CreditPointAdapter.CreditPointViewHolder2) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals(ApplicationUtil.formatDateString(1700000000L, "dd MMM yyyy"), holder.getBinding().tvCertificateDate.getText().toString());
        assertEquals(ApplicationUtil.formatDateString(1700000000L, "hh:mm a"), holder.getBinding().tvCertificateTime.getText().toString()); // the time setting's default
    }
}
