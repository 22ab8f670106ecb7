/*
 * Shows a paged two-column grid of professional or organisational courses, with a searchable,
 * checkable category menu inside the app navigation view. Course pages and category syncs are
 * started through SyncEventManager, and their results come back through workerSucceed and
 * workerFailed. Those methods post Messages to dataFetchingHandler, whose callback updates the
 * adapters on the main thread. Category rows are read from the local SQLite table on a background
 * thread and delivered the same way. Lifecycle order matters: onAttach takes the toolbar and
 * drawer, onCreate reads the arguments, onCreateView builds the views and the handler, and
 * onResume registers the subscriber and requests the first page. onPause unregisters the
 * subscriber, clears both lists and resets the paging offset.
 */
package com.talbevel.app.ui;

import app.ui.list.CategoryCheckAdapter;
import app.ui.list.CustomToggleListener;
import app.ui.list.EnrollListener;
import app.ui.list.ProfessionalCourseAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.navigation.NavigationView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.R;
import com.talbevel.app.adapter.ProCourseAdapter;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.CategoryListProCourseDto;
import com.talbevel.app.bean.ProCourseListDto;
import com.talbevel.app.bean.ProfessionalCourseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.interfaces.CourseCategoryCheckListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.OrganisationalCourseEnrollAll;
import com.talbevel.app.sync.syncmanager.ProCourseCatSyncService;
import com.talbevel.app.sync.syncmanager.ProfessionalCourseSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.HelpDescription;
import com.talbevel.app.uilib.ListDivider;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.SyncStripHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as a sync subscriber for course and category results, as the enrol listener of the course
 * adapter, and as the check listener of the category adapter.
 */
public class TalbevelProCourseListFragment extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber,EnrollListener, CourseCategoryCheckListener {
    private final String TAG = TalbevelProCourseListFragment.class.getSimpleName();
    /**
     * Argument key under which newInstance stores the fragment name; the caller's own bundle is
     * stored separately under "parameters".
     */
    private static final String PARAM1 = "FRAMENT_NAME";
    private static final String PARAM2 = "BUNDLE_DATA";

    private DrawerLayout leftDrawer;
    private Toolbar toolbar;
    CustomToggleListener myCustomToggleListener;
    private CustomAlphaAnimatedTextView learnMore;
    private ProgressBar categoryIdProgress;
    Context context;
    private Bundle bundle;
    /**
     * Running offset for course paging. workerSucceed adds the service's clientReceived value to
     * it, and it is reset to 0 in onPause and by the enrol-all reset.
     */
    int clientRecieved =0;
    /**
     * The scroll listener requests another page only when the adapter already holds at least this
     * many items, so a short first page never triggers load-more.
     */
    int PAGE_SIZE = 20;
    /**
     * True while a footer row is in the course list and a page request is outstanding. It keeps
     * the scroll listener from firing duplicate requests, and handler cases 0 and 3 clear it.
     */
    public boolean isLoading = false;
    /**
     * While true, the scroll listener starts no further page requests.
     */
    public boolean isLastPage = false;
    /**
     * Pipe-separated ids of the checked categories, for example "12|45", kept by onCategoryCheck.
     * When it is not empty, load-more sends it as the entity id of the course request.
     */
    String selectedIds = "";


    //----menu variables
    RecyclerView menuItemsList;
    SearchView proCourseSearch;
    /**
     * Full category list that the search filter reads; the filter narrows adapter.categories
     * against it.
     */
    ArrayList<CategoryListProCourseDto> menuItems;
    CategoryCheckAdapter adapter;
    NavigationView proCourseNavMenu;
    CustomAnimatedTextView applyButton;
    /**
     * Built in onResume and fired only after an enrol-all success, to clear and reload the course
     * list.
     */
    private Handler resetListHandler;

    //---professional course adapter
    RecyclerView courseListRec;
    ProfessionalCourseAdapter proCourseAdapter;
    /**
     * The same list object as proCourseAdapter.items, so clearing it also clears the rows the
     * adapter shows.
     */
    ArrayList<ProfessionalCourseDTO> dtoArrayList;

    /**
     * Nests the caller's bundle under "parameters"; onCreate unwraps it, and onCreateView reads
     * the organisation id and previous-fragment name from it.
     */
    public static TalbevelProCourseListFragment newInstance(String param1, Bundle bundle) {
        TalbevelProCourseListFragment fragment = new TalbevelProCourseListFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, param1);
        args.putBundle("parameters",bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getSelectedFragmentName(String fragmentName) {

        return super.getSelectedFragmentName(fragmentName);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected)context;
        leftDrawer = ApplicationUtil.getInstance().getDrawer();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        myCustomToggleListener = ApplicationUtil.getInstance().getToggle();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    SimpleAlphaAnimatedTextView topHeaderText;
    CustomAnimatedTextView no_pro_course_text_view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            bundle =getArguments().getBundle("parameters");
        }
    }
    /**
     * When set, the list is organisational: downloads are scoped by this id, the toolbar action
     * becomes enrol-all, and enrolled courses are flagged as organisational.
     */
    private String organisationServerId;
    /**
     * Decides labels, drawer behaviour and analytics names; the values compared are
     * "OrganisationDetailCategory" and "ProfessionalCourseList".
     */
    private String previousFragment = null;
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.talbevel_professional_course_list_fragment, null);

        // The previous-fragment key comes from a string resource, so callers must put the value
        // under that same resource string.
        if (bundle!=null){
            if (bundle.containsKey("organisationcategoryId")){
                organisationServerId=bundle.getString("organisationcategoryId");
            }
            if (bundle.containsKey(context.getResources().getString(R.string.previous_fragment))){
                previousFragment=bundle.getString(context.getResources().getString(R.string.previous_fragment));
            }
        }

        // Hides the shared toolbar's home drawer button while this list is shown.
        final CustomAnimatedImageButton mDrawerState = (CustomAnimatedImageButton) AppHelpers.findToolbarView(R.id.home_drawer_state);
        mDrawerState.setVisibility(View.GONE);

        topHeaderText = toolbar.findViewById(R.id.course_detail_header_text);
        learnMore = toolbar.findViewById(R.id.learn_more_prof);
        no_pro_course_text_view = rootView.findViewById(R.id.no_pro_course_text_view);

        //main navigation view is hidden
        ApplicationUtil.getMainNavigationView().setVisibility(View.GONE);

        proCourseNavMenu = ApplicationUtil.getAppNavigationView();
        categoryIdProgress  = proCourseNavMenu.findViewById(R.id.category_id_progress);
        proCourseNavMenu.setVisibility(View.VISIBLE);

        final CustomAnimatedButton loginButton = rootView.findViewById(R.id.log_reg_user_button);

        CustomAnimatedButton emailAppButton = rootView.findViewById(R.id.email_app_prof);
        // The switch button appears only when userId is "" or "1"; a null userId hides it.
        if (ApplicationUtil.userId!=null&&(ApplicationUtil.userId.equalsIgnoreCase("")
                ||ApplicationUtil.userId.equalsIgnoreCase("1"))){
            emailAppButton.setVisibility(View.VISIBLE);
        }else {
            emailAppButton.setVisibility(View.GONE);
        }if (previousFragment != null && previousFragment.equalsIgnoreCase("OrganisationDetailCategory")){

            emailAppButton.setText(context.getResources().getString(R.string.org_to_profe_course));
        }else {
            emailAppButton.setText(context.getResources().getString(R.string.to_org_course));
        }

        if (!ApplicationUtil.accessToken.equalsIgnoreCase("")){
            loginButton.setVisibility(View.GONE);
        }

        // Sets FROM_LOGIN_SIGN_UP before opening the login fragment, but only when a connection
        // exists; otherwise it shows the no-internet alert and navigates nowhere.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                if (ApplicationUtil.checkInternetConn(context)) {
                    ApplicationUtil.FROM_LOGIN_SIGN_UP = true;
                    Bundle b = new Bundle();
                    ApplicationUtil.openTeacherStudentNavigationFragment(getActivity(), TalbevelLoginSignUpFragment.class.getSimpleName(), b);
                } else {

                    ApplicationUtil.showAlertDialog(getActivity(), getString(R.string.no_internet_connect)).show();
                }
            }
        });


      // Switches between the two list kinds. From organisation detail it opens a new instance of
      // this fragment marked "ProfessionalCourseList"; from that list it opens the organisation
      // list; any other previousFragment value does nothing.
      emailAppButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (previousFragment != null && previousFragment.equalsIgnoreCase("OrganisationDetailCategory")){
                  Bundle bundle = new Bundle();
                  bundle.putString(context.getResources().getString(R.string.previous_fragment), "ProfessionalCourseList");

                  ApplicationUtil.openClass(TalbevelProCourseListFragment.newInstance(TalbevelProCourseListFragment.class.getName(),bundle), (AppCompatActivity) context);
              }else if (previousFragment != null && previousFragment.equalsIgnoreCase("ProfessionalCourseList")){

                  ApplicationUtil.openClass(TalbevelOrganizationListFragment.newInstance(TalbevelOrganizationListFragment.class.getName(),null), (AppCompatActivity) context);
              }
          }
      });


        if (ApplicationUtil.isUserExist && !ApplicationUtil.accessToken.equalsIgnoreCase("")) {
            loginButton.setVisibility(View.GONE);
        }

        proCourseSearch = proCourseNavMenu.findViewById(R.id.pro_course_category_search);
        // Filters the category menu in place so RecyclerView can animate single removals, inserts
        // and moves instead of rebuilding the whole list.
        proCourseSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {


                // Matches against menuItems, the full list, so categories removed by an earlier
                // query can come back when the text is shortened.
                List<CategoryListProCourseDto> filteredModelList = filter(menuItems, newText);
                Log.v("App",newText+", "+menuItems.size()+", "+filteredModelList.size());

                ArrayList<CategoryListProCourseDto> categoryItems = adapter.categories;
                // remove the categories that no longer match
                for (int i = categoryItems.size() - 1; i >= 0; i--) {
                    if (!filteredModelList.contains(categoryItems.get(i))) {
                        categoryItems.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
                // insert the matching categories that are missing
                for (int i = 0; i < filteredModelList.size(); i++) {
                    CategoryListProCourseDto model = filteredModelList.get(i);
                    if (!categoryItems.contains(model)) {
                        categoryItems.add(i, model);
                        adapter.notifyItemInserted(i);
                    }
                }
                // move the remaining categories into the filtered order
                for (int i = filteredModelList.size() - 1; i >= 0; i--) {
                    int fromPosition = categoryItems.indexOf(filteredModelList.get(i));
                    if (fromPosition >= 0 && fromPosition != i) {
                        categoryItems.add(i, categoryItems.remove(fromPosition));
                        adapter.notifyItemMoved(fromPosition, i);
                    }
                }
                // Scrolls back to the top so the first matches are visible after the list changes.
                menuItemsList.scrollToPosition(0);

                // Returning true marks the text change as handled by this listener.
                return true;

            }
        });




        courseListRec = rootView.findViewById(R.id.pro_course_list_recyclerview);

        courseListRec.setHasFixedSize(true);
        // Two spans per row; addGridLayoutManager decides whether a course card takes one span or
        // both.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        courseListRec.setLayoutManager(gridLayoutManager);

        // Every item gets the same margin on all four sides; see MarginItemDecoration.
        courseListRec.addItemDecoration(new MarginItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen.margain_course_list)));
        courseListRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = gridLayoutManager.getChildCount();
                int totalItemCount = gridLayoutManager.getItemCount();
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();



                if (!isLoading && !isLastPage) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= PAGE_SIZE) {

                        // Set before the footer is added so scroll callbacks fired by that insert
                        // cannot start a second request.
                        isLoading = true;
                        // add the loading footer item
                        ProfessionalCourseDTO footerDto = new ProfessionalCourseDTO();
                        ArrayList<ProfessionalCourseDTO> courseItems = proCourseAdapter.items;
                        courseItems.add(footerDto);
                        proCourseAdapter.notifyItemInserted(courseItems.size() - 1);
                        proCourseAdapter.notifyDataSetChanged();
                        proCourseAdapter.setFooterType(ProCourseAdapter.FooterType.LOAD_MORE);

                        // The organisation id takes priority over category filters, and both go
                        // through the three-argument downLoadData as the entity id. Every request
                        // uses the current offset clientRecieved.
                        if (organisationServerId == null){
                            if (!selectedIds.equalsIgnoreCase("")){
                                downLoadData(getActivity(), clientRecieved,selectedIds);
                            }else {
                                downLoadData(getActivity(), clientRecieved);}

                        }else{
                            downLoadData(getActivity(), clientRecieved, organisationServerId);
                        }

                    }
                }
            }
        });

        // The category menu lives in the app navigation view, not in this fragment's layout.
        menuItemsList = proCourseNavMenu.findViewById(R.id.pro_course_nav_rec_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        menuItemsList.setLayoutManager(layoutManager);
        menuItemsList.addItemDecoration(new ListDivider( ApplicationUtil.context.getResources().getDrawable(R.drawable.list_divider1)));

        // menuItems and adapter.categories start as the same list object.
        menuItems = new ArrayList<>();
        adapter = new CategoryCheckAdapter();
        adapter.context = context;
        adapter.categories = menuItems;
        // Check changes on category rows call back into onCategoryCheck.
        adapter.listener = this;
        menuItemsList.setAdapter(adapter);

        menuItemsList.setHasFixedSize(true);

        // Starts with a footer row and isLoading true, so the scroll listener requests nothing
        // until the first page from onResume arrives and clears the flag.
        dtoArrayList = new ArrayList<>();
        proCourseAdapter = new ProfessionalCourseAdapter();
        proCourseAdapter.context = context;
        proCourseAdapter.items = dtoArrayList;
        // add the loading footer item
        ProfessionalCourseDTO footerDto = new ProfessionalCourseDTO();
        ArrayList<ProfessionalCourseDTO> courseItems = proCourseAdapter.items;
        courseItems.add(footerDto);
        proCourseAdapter.notifyItemInserted(courseItems.size() - 1);
        proCourseAdapter.notifyDataSetChanged();
        isLoading = true;
        // Enrol taps on a course card call back into onEnrollClick.
        proCourseAdapter.callback = this;
        addGridLayoutManager(proCourseAdapter,gridLayoutManager);


        // Runs on the main thread and turns the codes posted by the worker callbacks and
        // getCategoryFromDB into UI changes. 0 carries a course page, 3 marks a failed course
        // request, 2 and 1 change the footer type, 6 carries categories, 7 reports a failed
        // category read, and 4 and 5 are ignored.
        Handler.Callback callback = new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                switch (msg.what) {
                    case 0:
                        ArrayList<ProfessionalCourseDTO> dtoArrayList = (ArrayList<ProfessionalCourseDTO>) bundle.getSerializable("PRO_COURSE");
                        // An empty or missing page removes the pending footer. If no courses
                        // remain at all, it shows the empty-state text and hides the grid, and
                        // from organisation detail it also hides the toolbar action.
                        if (dtoArrayList == null || dtoArrayList.size() <= 0) {
                            if (isLoading) {
                                isLoading = false;
                                proCourseAdapter.removeFooter();
                            }
                            if(proCourseAdapter.items.size()==0) {
                                if (previousFragment != null && previousFragment.equalsIgnoreCase("OrganisationDetailCategory")) {
                                    learnMore.setVisibility(View.GONE);
                                }

                                no_pro_course_text_view.setVisibility(View.VISIBLE);
                                courseListRec.setVisibility(View.GONE);
                            }
                            return false;

                        }else{
                        // Removes the footer before appending, so new courses follow the existing
                        // ones and the footer does not stay in the middle of the list.
                        no_pro_course_text_view.setVisibility(View.GONE);
                        courseListRec.setVisibility(View.VISIBLE);
                        if (isLoading) {
                            isLoading = false;
                            proCourseAdapter.removeFooter();
                        }
                        for (ProfessionalCourseDTO dto : dtoArrayList) {
                            ArrayList<ProfessionalCourseDTO> courseItems = proCourseAdapter.items;
                            courseItems.add(dto);
                            proCourseAdapter.notifyItemInserted(courseItems.size() - 1);
                            proCourseAdapter.notifyDataSetChanged();
                        }
                        proCourseAdapter.notifyDataSetChanged();


                        break;
                    }
                    case 4:
                        break;
                    case 3:
                        // Acts only while a request is pending; if the list is then empty, the
                        // empty-state text replaces the grid.
                        if (isLoading) {
                            isLoading = false;
                            proCourseAdapter.removeFooter();
                            if(proCourseAdapter.items.size()==0) {
                                no_pro_course_text_view.setVisibility(View.VISIBLE);
                                courseListRec.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 5:
                        break;
                    case 2:
                        proCourseAdapter.setFooterType(ProCourseAdapter.FooterType.NO_MORE_DATA);
                        break;
                    case 1:
                        proCourseAdapter.setFooterType(ProCourseAdapter.FooterType.ERROR);
                        break;
                    case 6:
                        ArrayList<CategoryListProCourseDto> categoryList = (ArrayList<CategoryListProCourseDto>) bundle.getSerializable("CATEGORY_DATA");
                        // menuItems now points to the list just read, not to the list given to
                        // adapter.categories in onCreateView. The search filter reads menuItems, while
                        // the rows below are appended to adapter.categories.
                        menuItems = categoryList;
                        // The progress spinner is hidden only when at least one category arrived;
                        // an empty list leaves the spinner showing.
                        if (menuItems.size()>0) {
                            categoryIdProgress.setVisibility(View.GONE);
                            menuItemsList.setVisibility(View.VISIBLE);
                        }
                        for (CategoryListProCourseDto dto : menuItems) {
                            ArrayList<CategoryListProCourseDto> categoryItems = adapter.categories;
                            categoryItems.add(dto);
                            adapter.notifyItemInserted(categoryItems.size() - 1);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 7:
                        // Reached when the category query on the background thread throws.
                        ApplicationUtil.showAlertDialog(context, getResources().getString(R.string.search_failed)).show();
                        break;
                    default:
                        MLog.warn("Wrong message received");
                        break;
                }
                return false;
            }
        };
        // The handler takes no Looper argument, so it binds to the main thread running
        // onCreateView. That lets background threads and worker callbacks post UI work here.
        dataFetchingHandler = new Handler(callback);
        // Its result reaches workerSucceed or workerFailed, and either one reads the categories
        // from the database.
        syncCategoryData();



        return rootView;
    }

    /**
     * Decides span sizes for the two-span grid. View type 1 takes one span on screens at least
     * 480dp wide, giving two cards per row, and both spans on narrower ones. Example: 600dp gives
     * 1, 360dp gives 2. View type 2 always fills the row.
     */
    private void addGridLayoutManager(final ProfessionalCourseAdapter adapter, GridLayoutManager gridLayoutManager) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        Configuration config = getResources().getConfiguration();

                        if (config.screenWidthDp >= 480)
                            return 1;

                        return 2;
                    case 2:
                        return 2;
                    default:
                        return -1;
                }
            }
        });
        // Sets the layout manager again only after the span lookup is in place, then attaches the
        // course adapter.
        courseListRec.setLayoutManager(gridLayoutManager);
        courseListRec.setAdapter(proCourseAdapter);
    }

    Handler dataFetchingHandler;


    /**
     * Builds a course-list request from the given offset. The service's name is added to its total
     * service name list, and setInput is called only after every setter, before the request is
     * started through SyncEventManager.
     */
    private void downLoadData(Context activity, int entityId){
        INetworkService networkService =  AppHelpers.createService(ProfessionalCourseSyncService.class);
        if(null!=networkService) {
            CopyOnWriteArrayList<String>serviceNameList = networkService.getTotalServiceNameList();
            serviceNameList.add(networkService.getServiceName());
            networkService.setTotalServiceNameList(serviceNameList);
            ((ProfessionalCourseSyncService) networkService).clientReceived = entityId;
            networkService.setModuleType("procourse");
            networkService.setContext(activity);
            networkService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
    }

    /**
     * Same as the two-argument form, but also sends an entity id. Callers pass either the
     * organisation id or the pipe-separated category ids.
     */
    private void downLoadData(Context activity, int entityId,String organizationId){

        INetworkService networkService =AppHelpers.createService(ProfessionalCourseSyncService.class);
        if(null!=networkService) {
            CopyOnWriteArrayList<String>serviceNameList = networkService.getTotalServiceNameList();
            serviceNameList.add(networkService.getServiceName());
            networkService.setTotalServiceNameList(serviceNameList);
            ((ProfessionalCourseSyncService) networkService).clientReceived = entityId;
            networkService.setModuleType("procourse");
            networkService.setContext(activity);
            networkService.setEntityID(organizationId+"");
            networkService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
    }


    /**
     * Case-insensitive substring match that keeps the input order. An empty query matches every
     * category, since any string contains "". Example: "math" keeps "Applied Mathematics".
     */
    private List<CategoryListProCourseDto> filter(List<CategoryListProCourseDto> models, String query) {
        query = query.toLowerCase();
        List<CategoryListProCourseDto> filteredModelList = new ArrayList<>();

        for (CategoryListProCourseDto model : models) {
            final String text = model.getName().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregistering stops worker results from reaching the handler while the fragment is
        // paused; onResume registers again.
        SyncEventManager.getInstance().removeWorkerSubscriber( this);


        menuItems.clear();
        adapter.notifyDataSetChanged();
        // Clearing dtoArrayList empties the adapter's own list, and the offset reset makes
        // onResume start again from the first page.
        dtoArrayList.clear();
        proCourseAdapter.notifyDataSetChanged();

        clientRecieved = 0;
    }

    /**
     * Reads cached categories on a new thread so the query stays off the main thread. It skips
     * depth-1 rows and the two listed id numbers, then reports through message 6, or message 7 on
     * any exception.
     */
    private void getCategoryFromDB(){

        Thread categoryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                Bundle bundle = new Bundle();
                try {
                    Cursor cursor = DBAdapter.sqliteDatabase.rawQuery("select * from pro_Course_category_list where cat_depth != 1 AND (NOT (cat_id_number='closed_course' or cat_id_number='professional_course'))", null);

                    List<CategoryListProCourseDto> ResultList = new ArrayList<>();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            CategoryListProCourseDto dto = new CategoryListProCourseDto();
                            // "select *" is read by position: column 0 is skipped, and columns 1
                            // to 8 fill the DTO, so these indices follow the table's column order.
                            dto.setId(cursor.getInt(1));
                            dto.setName(cursor.getString(2));
                            dto.setShortname(cursor.getString(3));
                            dto.setIdnumber(cursor.getString(4));
                            dto.setVisible(cursor.getString(5));
                            dto.setParent(cursor.getString(6));
                            dto.setDepth(cursor.getInt(7));
                            dto.setPath(cursor.getString(8));
                            ResultList.add(dto);
                        } while (cursor.moveToNext());
                    }

                    // ArrayList is Serializable, so the list can travel in the message bundle.
                    bundle.putSerializable("CATEGORY_DATA", (Serializable) ResultList);
                    message.what = 6;
                    message.setData(bundle);
                    dataFetchingHandler.sendMessage(message);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    message.what = 7;
                    dataFetchingHandler.sendMessage(message);
                }
            }
        });
        categoryThread.start();
    }
    //--------------ON PROFESSIONAL COURSE ENROLLED
    @Override
    public void onEnrollClick(ProfessionalCourseDTO courseObject) {

        MLog.warn("TalbevelProCourseListFragmentEnroll Clicked Object " + courseObject.toString());
        Bundle b = new Bundle();
        b.putString("FROM_FRAGMENT","TalbevelProCourseListFragment");

        if (organisationServerId==null){
            courseObject.setOrganization(false);
        }else {
            courseObject.setOrganization(true);
        }

        b.putSerializable("enrollclikedpref",courseObject);
        ApplicationUtil.openClass(TalbevelSelfPlacedCourseFragment.newInstance(TalbevelSelfPlacedCourseFragment.class.getSimpleName(),b),(AppCompatActivity) getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        //remove search view
        getSelected.getSelectedFragmentName(96,false);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.course_search_view).setVisibility(View.GONE);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.course_detail_header_text_fragment).setVisibility(View.VISIBLE);

        // Clears the course list, adds a loading footer and resets the offset, then starts a
        // background sync that reports to the home screen's sync strip through a Messenger.
        resetListHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                dtoArrayList.clear();
                proCourseAdapter.notifyDataSetChanged();
                // add the loading footer item
                ProfessionalCourseDTO footerDto = new ProfessionalCourseDTO();
                ArrayList<ProfessionalCourseDTO> courseItems = proCourseAdapter.items;
                courseItems.add(footerDto);
                proCourseAdapter.notifyItemInserted(courseItems.size() - 1);
                proCourseAdapter.notifyDataSetChanged();
                isLoading = true;
                clientRecieved = 0;
                final SyncStripHandler syncStripHandler = SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance());
                Messenger messageIncoming = new Messenger(syncStripHandler);

                startSyncForEnrollment(messageIncoming);
                return false;
            }
        });

        // From organisation detail, guest users (userId "" or "1") get a locked drawer and no
        // navigation icon, while other users see the main navigation header and menu group instead
        // of the app navigation view. From the professional list, the drawer is unlocked and its
        // indicator shown.
        if (previousFragment != null && previousFragment.equalsIgnoreCase("OrganisationDetailCategory")) {
            if (ApplicationUtil.userId!=null){

                if (ApplicationUtil.userId.equalsIgnoreCase("") || ApplicationUtil.userId.equalsIgnoreCase("1")) {
                    leftDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    toolbar.setNavigationIcon(null);
                } else{
                    ApplicationUtil.getMainNavigationView().getHeaderView(0).setVisibility(View.VISIBLE);
                    ApplicationUtil.getMainNavigationView().getMenu().setGroupVisible(0, true);
                    ApplicationUtil.getAppNavigationView().setVisibility(View.GONE);
                }
            }

        } else if (previousFragment != null && previousFragment.equalsIgnoreCase("ProfessionalCourseList")){
            leftDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            myCustomToggleListener.setDrawerIndicatorEnabled(true);
            myCustomToggleListener.syncState();
        }

        // Registration must come before the downloads below, or their results would miss this
        // subscriber.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        learnMore.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_background_color));
        learnMore.setVisibility(View.VISIBLE);
        topHeaderText.setVisibility(View.VISIBLE);
        // The header text and analytics screen name follow the entry point; only the organisation
        // variant sends the organisation id.
        if (previousFragment != null && previousFragment.equalsIgnoreCase("OrganisationDetailCategory")) {
            topHeaderText.setText(context.getResources().getString(R.string.course));
            sendAnalyticEventDataFireBase("Organizational Course List", previousFragment, "course",organisationServerId,"view_screen");
        }else{
            topHeaderText.setText(R.string.professional_course_list_txt);
            sendAnalyticEventDataFireBase("Professional Course List", previousFragment, "course","","view_screen");
        }

        // The toolbar action means enrol-all for an organisation and read-more otherwise, and it
        // is visible only with a non-empty access token.
        if (organisationServerId!=null){
            learnMore.setText(context.getResources().getString(R.string.enrol_all));
        }else{
            learnMore.setText(context.getResources().getString(R.string.read_more));
        }
        if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equalsIgnoreCase("")){

            learnMore.setVisibility(View.VISIBLE);
        }else {
            learnMore.setVisibility(View.GONE);
        }

        // For an organisation it asks for confirmation before enrolling in all courses. Otherwise
        // it marks guest users for first-time profile editing and opens the FAQ help page.
        learnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (organisationServerId!=null){
                    showAlertMessage();
                    sendAnalyticEventDataFireBase("Organizational Course List", previousFragment, "course","Enroll All","action_performed");

                }else {
                    if (ApplicationUtil.userId!=null&&(ApplicationUtil.userId.equalsIgnoreCase("")||ApplicationUtil.userId.equalsIgnoreCase("1"))) {
                        ApplicationUtil.isProfleEditFirstTime=true;
                    }
                    sendAnalyticEventDataFireBase("Organizational Course List", previousFragment, "course","To Faq","action_performed");
                    ApplicationUtil.openClass(HelpDescription.newInstance("FROM_FAQS",null), (AppCompatActivity) context);
                }
            }
        });

        // The organisation list always starts at offset 0; the professional list uses
        // clientRecieved, which onPause has reset to 0.
        if (organisationServerId!=null){
            downLoadData(getActivity(), 0,organisationServerId);
        }else{
            downLoadData(getActivity(), clientRecieved);
        }

        // Shows cached categories right away; the category sync started in onCreateView triggers
        // another read when it reports.
        getCategoryFromDB();
    }

    /**
     * Non-cancelable yes/no confirmation: yes starts enrol-all, and no only closes the dialog.
     */
    private void showAlertMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.alert_message_enroll_all));
        builder.setCancelable(false);
        builder.setPositiveButton(context.getResources().getString(R.string.yes_item_label), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startEnrollAllCategoryCourseService();

            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.no_item_label), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        final AlertDialog alertDialog = builder.create();

        // Button colours are set in the show listener because AlertDialog.getButton returns the
        // buttons only once the dialog is shown.
        alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(context.getResources().getColor(R.color.apps_default_background));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(context.getResources().getColor(R.color.apps_default_background));
            }
        });

        alertDialog.show();
    }
    /**
     * The enrol-all request is scoped by the organisation server id. Its result arrives in
     * workerSucceed as "talbevel_enrol_enrol_all".
     */
    private void startEnrollAllCategoryCourseService(){

            INetworkService networkService = AppHelpers.createService(OrganisationalCourseEnrollAll.class);

            networkService.setContext(context);
            networkService.setEntityID(organisationServerId);
            // As in the other request builders, setInput comes after the context and entity id are
            // set.
            networkService.setInput();


            SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
    }



    /**
     * Starts the background sync service on a new thread after an enrol-all request.
     * @param messenger messenger handed to the sync service for the sync strip
     */
    public void startSyncForEnrollment(final Messenger messenger){

        // Runs on its own thread, so the database update and the service start stay off the main
        // thread. Nothing happens without a non-empty access token and a connection.
        Thread enrollments = new Thread("Thread1") {
            @Override
            public void run() {
                try {

                    if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
                        /**
                         * if a sync is already running, reset the sync columns of user_setting
                         * (last_sync_time, sync_pending_status, course_structure, image_download, file_download) to 0
                         */
                        if(ApplicationConstantBase.COURSE_SYNC_FLAG || ApplicationConstantBase.FILE_SYNC_FLAG || ApplicationConstantBase.IMAGE_SYNC_FLAG){
                            MLog.error( "sync is stopped as new sync request is found so let it get completed");
                            try {
                                ApplicationUtil.getInstance().executeQuery("UPDATE user_setting SET last_sync_time = '0', sync_pending_status = '0', " +
                                        "course_structure = '0', image_download = '0', file_download = '0'",context);
                            } catch (Exception e) {
                                ApplicationUtil.loggerInfo(e);
                            }

                        }else{
                            MLog.warn( "sync was not running earlier so new request is processed");
                        }

                        // The three static sync flags are set before the service is started.
                        ApplicationConstantBase.START_SYNC_FLAG = true;
                        ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
                        ApplicationConstantBase.isRegularSyc = true;

                        // The Messenger is Parcelable, so it travels in the intent as the
                        // "SYNC_STRIP_MESSANGER" extra.
                        Intent intent = new Intent(getActivity(), BGNotificationService.class);
                        intent.putExtra("SYNC_STRIP_MESSANGER", messenger);
                        getActivity().startService(intent);
                    } else {
                        MLog.warn( "sync not started due to login or wifi");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }
        };
        enrollments.start();
    }




    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A failed course request posts message 3 to remove the footer. A failed category sync still
     * reads the cached categories, so the menu can fill from local data. Other services are
     * ignored.
     */
    @Override
    public void workerFailed(ISyncWorkerService service) {


        if (service.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_get_professional_courses_list")) {
            Message message = new Message();
            message.what = 3;
            dataFetchingHandler.sendMessage(message);
        }else if (service.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_get_category_list")) {
            getCategoryFromDB();

        }
    }

    /**
     * A course page is posted as message 0, and the offset grows by the service's clientReceived.
     * Example: offset 20 and a service value of 20 give 40 for the next request. A category sync
     * reloads the menu from the database.
     */
    @Override
    public void workerSucceed(ISyncWorkerService service) {

        if (service.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_get_professional_courses_list")) {

            ProCourseListDto dto = (ProCourseListDto) service.getWorkerReponse();
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putSerializable("PRO_COURSE", (Serializable) dto.getData());
            message.setData(bundle);
            dataFetchingHandler.sendMessage(message);
            clientRecieved = clientRecieved+(int)((ProfessionalCourseSyncService)service).clientReceived;


        } else if (service.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_get_category_list")) {
            getCategoryFromDB();
        }else if (service.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_enrol_all")) {
            // resetListHandler exists here because onResume creates it before registering this
            // subscriber. The organisation's first page is then requested again at offset 0.
            resetListHandler.sendEmptyMessage(0);
            downLoadData(getActivity(), 0,organisationServerId);
        }
    }

    @Override
    public void startWorker(ISyncWorkerService service, boolean workerStarted) {

    }

    /**
     * learnMore lives in the shared toolbar, so it is hidden when leaving the organisation course
     * list.
     */
    @Override
    public boolean onBackPressedFragment() {
        if (previousFragment != null && previousFragment.equalsIgnoreCase("OrganisationDetailCategory")) {
            if (learnMore != null) {
                learnMore.setVisibility(View.GONE);
            }
        }
        return super.onBackPressedFragment();
    }

    @Override
    public boolean onFragmentKeyDown() {
        return super.onFragmentKeyDown();
    }

    /**
     * Starts the network category sync with module type "procoursecat" and no offset; the result
     * is handled in the worker callbacks.
     */
    private void syncCategoryData() {
        INetworkService networkService = AppHelpers.createService(ProCourseCatSyncService.class);
        if (null != networkService) {
            CopyOnWriteArrayList<String> serviceNameList = networkService.getTotalServiceNameList();
            serviceNameList.add(networkService.getServiceName());
            networkService.setTotalServiceNameList(serviceNameList);
            networkService.setModuleType("procoursecat");
            networkService.setContext(context);
            networkService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
    }

    /**
     * Keeps selectedIds as pipe-joined ids. Example: checking 5 on "" gives "5", and checking 9
     * gives "5|9". Unchecking 9 removes "|9", giving "5"; unchecking 5 in "5|9" removes "5|",
     * giving "9". A value of exactly "0" counts as empty. No reload happens here; the ids are used
     * by the next load-more request.
     */
    @Override
    public void onCategoryCheck(CategoryListProCourseDto dto, boolean check) {
        if (check){
            if (selectedIds.equalsIgnoreCase("0")){
                selectedIds = selectedIds.replace("0","");
            }
            if (selectedIds.equalsIgnoreCase("")){
                selectedIds = selectedIds + dto.getId();
            }else{
            selectedIds = selectedIds+"|"+dto.getId();}
        }else {
            if (selectedIds.contains("|"+dto.getId())){
                selectedIds = selectedIds.replace("|"+dto.getId(),"");
            }else if (selectedIds.contains(dto.getId()+"|")){
                selectedIds = selectedIds.replace(dto.getId()+"|","");
            }else if (selectedIds.contains(String.valueOf(dto.getId()))){
                selectedIds = selectedIds.replace(String.valueOf(dto.getId()),"");
            }
        }
    }


    /**
     * Gives every item the same inset on all four sides. Example: with 8px, neighbouring items end
     * up 16px apart and the outer edges get 8px.
     */
    public class MarginItemDecoration extends RecyclerView.ItemDecoration {

        private final int mSpaceHeight;

        public MarginItemDecoration(int spaceHeight) {
            this.mSpaceHeight = spaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = mSpaceHeight;
            outRect.top = mSpaceHeight;
            outRect.left = mSpaceHeight;
            outRect.right = mSpaceHeight;
        }
    }
}
