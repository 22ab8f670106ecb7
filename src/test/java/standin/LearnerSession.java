package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.GetCommonJsonService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.function.BooleanSupplier;

import app.login.LoginService;

/**
 * Test helper: points the app at the stand-in (the organisation's LMS address, as choosing the
 * organisation stores it), logs a user in through LoginService and stores the login as the login
 * screen does, or with a first sync too; plus waiting and counting helpers.
 */
public final class LearnerSession {

    private LearnerSession() {
    }

    public static LoginDTO logIn(Context context, StandInServer server, String user, String password) throws Exception {
        ApplicationConstantBase.LICENSE_FAIL = false; // a new process: no refusal yet, not an earlier case's
        context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE).edit()
                .putString("server_url", server.baseUrl()).commit();
        ApplicationConstantBase.SERVICE_URL = server.baseUrl();
        // the organisation's menu and labels, which the login screen fetches with the organisation list
        // (from the same stand-in here, not the central server's port)
        ApplicationConstantBase.CENTRAL_SERVER_DEVICE_URL = server.baseUrl() + "/";
        INetworkService menu = SyncManager.createService(GetCommonJsonService.class);
        menu.setModuleType("centralusercheck");
        menu.setContext(context);
        menu.setInput();
        ((Runnable) menu).run();
        ApplicationConstantBase.SITE_URL_IS_HTTPS = ApplicationUtil.containsIgnoreCase(server.baseUrl(), "https"); // as the login screen sets it
        LoginDTO form = new LoginDTO();
        form.setUname(user);
        form.setPassword(password);
        LoginDTO login = new LoginService().loginByType(form, context, "standard");
        if (!"success".equals(login.getStatus())) {
            return login;
        }
        ApplicationUtil.password = password;
        UserEntity users = new UserEntity(context);
        users.saveUserDetail(login);
        users.saveUserSettingDataIntoDb(login);
        context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE).edit()
                .putString(ApplicationConstantBase.LOGIN_USERID, login.getUserid())
                .putString(ApplicationConstantBase.LOGIN_USERNAME, user)
                .putString(ApplicationConstantBase.LOGIN_PASSWORD, password)
                .putString(ApplicationConstantBase.LOGIN_TOKEN, login.getToken()).commit();
        return login;
    }

    /** The learner logged in, the terms accepted and a first full sync run up to the courses. */
    public static void logInAndSync(Context context, StandInServer server) throws Exception {
        DBAdapter.resetInstance(); // a new process: the database of this test's app, not an earlier test's
        SyncEventManager.reset(); // nor the sync manager of an earlier test, which holds that test's app (its settings name that test's server)
        logIn(context, server, "learner", "learner-pass");
        ContentValues accepted = new ContentValues();
        accepted.put("value", 1); // as the terms screen stores it
        new UserEntity(context).updateConfigurationDataInDB(accepted, "is_terms_and_condition_accepted");
        ApplicationUtil.IS_FIRST = "yes"; // as the login screen marks a first login, which a running sync lets through
        SyncManager.getInstance();
        SyncEventManager.getInstance().fireEventSyncStarted(context, true);
        waitFor(() -> count("SELECT COUNT(*) FROM course_user WHERE user_id = '501'") == 2);
        waitFor(() -> !ApplicationConstantBase.SYNC_FLAG); // the sync has ended before the app starts again
    }

    public static int count(String query, String... args) {
        try (Cursor result = DBAdapter.getDatabase().rawQuery(query, args)) {
            return result.moveToFirst() ? result.getInt(0) : 0;
        }
    }

    /** Lets the service threads work, running the main looper, for up to 60 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
