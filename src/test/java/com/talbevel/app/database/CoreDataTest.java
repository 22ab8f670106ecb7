package com.talbevel.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.talbevel.app.bean.DiscussionListArrayDTOSerialized;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.MapleTopicDTO;
import com.talbevel.app.bean.MapleTopicMainDTO;
import com.talbevel.app.entities.MessageEntity;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local database as the start path creates it (DBAdapter over DatabaseHelper) and the rows
 * that the jobs store and read back through the entities.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreDataTest {
    private Context context;

    @Before
    public void startAsTheSplashDoes() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // What TalbevelStudentApplication.onCreate does before the splash runs.
        ApplicationUtil.context = context;
        ApplicationUtil.setTeacherStudentData(context);
        ApplicationUtil.setApplicatioContext(context);
        DBAdapter.resetInstance();
        DBAdapter.getInstance(context).open(context);
        DBAdapter.createTables();
        DBAdapter.populateDefaults();
    }

    @After
    public void close() {
        DBAdapter.resetInstance();
    }

    private static long count(String sql, String... args) {
        try (Cursor cursor = DBAdapter.getDatabase().rawQuery(sql, args)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    private static void setConfiguration(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        DBAdapter.getDatabase().update("configuration", values, "key=?", new String[]{key});
    }

    @Test
    public void schemaIsCreatedOnceAndKeptOnTheNextStart() throws Exception {
        for (String table : new String[]{"user", "user_setting", "configuration", "course", "course_user", "maple_topic",
                "activities_module", "checksum_users", "chat_room", "chatroom_messages"}) {
            assertEquals(table, 1, count("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", table));
        }
        assertEquals(13, DBAdapter.getDatabase().getVersion());
        UserEntity users = new UserEntity(context);
        assertEquals("0", users.getConfigurationInfo("is_terms_and_condition_accepted"));
        assertEquals(String.valueOf(ApplicationUtil.getCurrentIntsallVersion(context)), users.getConfigurationInfo("version"));

        setConfiguration("is_terms_and_condition_accepted", "1");
        DBAdapter.resetInstance();
        startAsTheSplashDoes();
        assertEquals("1", new UserEntity(context).getConfigurationInfo("is_terms_and_condition_accepted"));
        assertEquals(1, count("SELECT COUNT(*) FROM configuration WHERE key='version'"));
    }

    @Test
    public void theEventTableHasTheCmidColumnThatAnUpgradedFileGets() {
        assertEquals(1, count("SELECT COUNT(*) FROM pragma_table_info('event') WHERE name = 'cmid'"));
    }

    @Test
    public void userCoursesTopicsAndActivitiesAreStoredAndReadBack() throws Exception {
        UserEntity users = new UserEntity(context);
        assertFalse(users.checkIfUserExists());
        LoginDTO login = new LoginDTO();
        login.setUserid("501");
        login.setFname("Lena");
        login.setLname("Learner");
        login.setUname("learner");
        assertTrue(users.saveUserDetail(login) > 0);
        ContentValues setting = new ContentValues();
        setting.put("user_id", "501");
        setting.put("is_first", "no");
        ApplicationUtil.getInstance().saveCourseInDB("user_setting", null, setting, context);
        assertTrue(users.checkIfUserExists());
        assertEquals("501", ApplicationUtil.userId);

        MapleTopicMainDTO topics = new Gson().fromJson("{\"status\":1,\"data\":[{\"topicid\":7,\"courseid\":\"11\","
                + "\"name\":\"Sprints\",\"summary\":\"Plan a sprint\",\"order\":1}]}", MapleTopicMainDTO.class);
        DBAdapter.getInstance(context).saveMapleTopics(topics, context);
        DBAdapter.getInstance(context).saveMapleTopics(topics, context);
        assertEquals(1, count("SELECT COUNT(*) FROM maple_topic WHERE courseid='11'"));
        MapleTopicDTO topic = new TopicEntity(context).getTopicDetail("11", "7");
        assertEquals("Sprints", topic.getName());

        ContentValues module = new ContentValues();
        module.put("cmid", 31);
        module.put("activity_id", 301);
        module.put("section", "7");
        module.put("type", "quiz");
        module.put("visible", 1);
        module.put("course_id", "11");
        module.put("user_id", "501");
        ApplicationUtil.getInstance().saveDataInDB("activities_module", null, module, context);
        assertEquals("Sprints", new TopicEntity(context).fetchVisibleActivitiesFromDb("quiz", "501").get(0).get(3));
    }

    @Test
    public void syncRecordsReplaceTheStoredRowOfTheirKey() {
        String reply = "{\"status\":1,\"data\":[{\"discussionid\":\"900\",\"forumid\":\"40\",\"name\":\"Week 1\","
                + "\"description\":\"Hello\",\"not_a_column\":\"x\"}]}";
        DBAdapter adapter = DBAdapter.getInstance(context);
        assertTrue(adapter.insertForumDiscussions(new Gson().fromJson(reply, DiscussionListArrayDTOSerialized.class), context));
        assertTrue(adapter.insertForumDiscussions(new Gson().fromJson(reply.replace("Hello", "Edited"),
                DiscussionListArrayDTOSerialized.class), context));
        assertEquals(1, count("SELECT COUNT(*) FROM forum_discusstion WHERE server_discussion_id='900' AND message='Edited'"));
        assertEquals(1, count("SELECT COUNT(*) FROM forum_discusstion"));

        DBAdapter.getDatabase().execSQL("DROP TABLE forum_post");
        assertFalse("a failed store is reported", adapter.saveDiscussionPosts(new Gson().fromJson(
                "{\"data\":[{\"postid\":\"1\"}]}", com.talbevel.app.bean.DiscussionPostListArrayDTOSerialized.class), context));
    }

    @Test
    public void trialAndLicenceMarksSurviveTheNextStart() throws Exception {
        setConfiguration("firstlogintime", "1700000000");
        ContentValues user = new ContentValues();
        user.put("user_server_id", "501");
        user.put("password", "#talbeVel@LicenseFail!6t3u");
        DBAdapter.getDatabase().insert("user", null, user);
        setConfiguration("central_server_url", "http://127.0.0.1:1/licence.php");

        DBAdapter.resetInstance();
        startAsTheSplashDoes();

        UserEntity users = new UserEntity(context);
        assertEquals("1700000000", users.getConfigurationInfo("firstlogintime"));
        assertEquals(1, count("SELECT COUNT(*) FROM user WHERE password='#talbeVel@LicenseFail!6t3u'"));
        assertEquals("a stored licence URL stays", "http://127.0.0.1:1/licence.php", users.getConfigurationInfo("central_server_url"));

        setConfiguration("central_server_url", "");
        ApplicationConstantBase.CENTRAL_SERVER_URL = "http://127.0.0.1:8765";
        DBAdapter.populateDefaults();
        assertEquals("http://127.0.0.1:8765/central_server_info.php", users.getConfigurationInfo("central_server_url"));
        assertNull(DBAdapter.getColumnValue("configuration", "key='no_such_key'", new String[]{"value"}));
    }

    private static void message(String serverId, String to, String readTimestamp, String deleted, String sync) {
        ContentValues row = new ContentValues();
        row.put("server_id", serverId);
        row.put("useridfrom", "777");
        row.put("useridto", to);
        row.put("fullmessage", "m" + serverId);
        row.put("read_timestamp", readTimestamp);
        row.put("is_deleted", deleted);
        row.put("is_sync", sync);
        DBAdapter.getDatabase().insert("message_inbox", null, row);
    }

    @Test
    public void unreadBadgeAndOfflineDeletionsComeFromTheInbox() {
        ApplicationUtil.userId = "501";
        message("1", "501", "0", "N", "Y");          // unread
        message("2", "501", "1700000000", "N", "Y"); // read
        message("3", "501", "0", "Y", "N");          // deleted here, server not told yet
        message("4", "501", "0", "Y", "Y");          // deletion already synced
        message("5", "502", "0", "N", "Y");          // someone else's
        MessageEntity messages = new MessageEntity(context);
        assertEquals(1, messages.getMessageCount(context).size());
        assertEquals("1", messages.getMessageCount(context).get(0).get(0));
        assertEquals(java.util.Collections.singletonList("3"), messages.getDeletedMessageList());
    }

    @Test
    public void aCreateThatStopsPartWayIsRunAgainOnTheNextStart() throws Exception {
        // A new file that already holds one of the schema's tables: the create stops at that table.
        DBAdapter.clearData();
        SQLiteDatabase file = SQLiteDatabase.openOrCreateDatabase(new File(DBAdapter.dbFilePath), null);
        file.execSQL("CREATE TABLE 'organization' ('server_id' VARCHAR)");
        file.close();
        DBAdapter.resetInstance();
        DBAdapter.open(context);

        DBAdapter.getDatabase().execSQL("DROP TABLE organization");
        DBAdapter.resetInstance();
        startAsTheSplashDoes();
        assertEquals(1, count("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='participant'"));
        assertEquals(13, DBAdapter.getDatabase().getVersion());
    }
}
