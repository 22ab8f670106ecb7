package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The server stand-in on its own (plain HTTP, no app code): the licence check always refuses,
 * the update check answers from the seed data, log-in issues a token the web service accepts,
 * what is posted is kept and read back, and every reply carries the SHA-1 "checksum" header the
 * app compares. The app-side tests (job 29, parser, offline queue, push) are parked in
 * /work/notes/pending-tests/F until the sync engine is in the build.
 */
public class StandInServerTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void licenceAlwaysRefusedAndPingRecorded() throws Exception {
        JsonObject reply = post("/central_server_info.php", "deviceid=d1&universityid=demo").getAsJsonObject();
        assertEquals("0", reply.get("licencestatus").getAsString());
        assertEquals(1, server.table("licence_pings").size());
        post("/central_server_info.php", "deviceid=d1&licencekey=anything");
        assertEquals("0", post("/central_server_info.php", "").getAsJsonObject().get("licencestatus").getAsString());
        assertEquals(3, server.table("licence_pings").size());
    }

    @Test
    public void loginTokenThenWebService() throws Exception {
        JsonObject bad = post("/login/token.php", "username=learner&password=wrong").getAsJsonObject();
        assertTrue(bad.has("error"));

        JsonObject denied = post("/webservice/rest/server.php",
                "wstoken=nope&wsfunction=local_talbevel_app_get_user_info").getAsJsonObject();
        assertEquals("invalidtoken", denied.get("errorcode").getAsString());

        String token = post("/login/token.php", "username=learner&password=learner-pass")
                .getAsJsonObject().get("token").getAsString();
        JsonElement me = post("/webservice/rest/server.php",
                "wstoken=" + token + "&wsfunction=local_talbevel_app_get_user_info");
        assertTrue(me.toString().contains("\"username\":\"learner\""));
        assertTrue(!me.toString().contains("learner-pass"));
    }

    @Test
    public void updateCheckAnswersFromSeed() throws Exception {
        String token = login();
        JsonArray newer = post("/webservice/rest/server.php", "wstoken=" + token
                + "&wsfunction=local_melimucourse_available_version&current_install_version=1").getAsJsonArray();
        assertEquals(1, newer.size());
        assertEquals("24.09.2", newer.get(0).getAsJsonObject().get("versionname").getAsString());
        assertTrue(newer.get(0).getAsJsonObject().get("path").getAsString().startsWith(server.baseUrl()));

        server.table("apk_versions").get(0).getAsJsonObject().addProperty("version", "1");
        JsonArray none = post("/webservice/rest/server.php", "wstoken=" + token
                + "&wsfunction=local_melimucourse_available_version&current_install_version=2409200").getAsJsonArray();
        assertEquals(0, none.size());
    }

    @Test
    public void postedRowsAreKept() throws Exception {
        String token = login();
        int before = server.table("notes").size();
        JsonElement saved = post("/webservice/rest/server.php", "wstoken=" + token
                + "&wsfunction=local_melimucourse_add_sticky&description=" + URLEncoder.encode("my note", "UTF-8"));
        assertTrue(saved.toString().contains("stickyID"));
        assertEquals(before + 1, server.table("notes").size());
        JsonObject row = server.table("notes").get(before).getAsJsonObject();
        assertEquals("my note", row.get("description").getAsString());
        assertNotEquals("", row.get("userid").getAsString());
    }

    private String login() throws Exception {
        return post("/login/token.php", "username=learner&password=learner-pass")
                .getAsJsonObject().get("token").getAsString();
    }

    /** Posts a form, checks the checksum header against the body and returns the parsed body. */
    private JsonElement post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            in.transferTo(buffer);
        }
        String body = buffer.toString("UTF-8");
        assertEquals(sha1(body), c.getHeaderField("checksum"));
        return JsonParser.parseString(body);
    }

    private static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
