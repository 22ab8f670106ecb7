package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in of the two servers the app talks to, which can't be had: the central server
 * (organisation list, APK check, licence ping) and the organisation's LMS (token.php, nologin.php,
 * the service.php/server.php web services and the upload endpoints). It runs on localhost with the
 * JDK's HttpServer and answers from tables loaded from seed.json, which calls change (logins issue
 * tokens, writes add rows). The licence ping is always refused. Every JSON reply carries the
 * "checksum" header (SHA-1 of the body) that the app compares with its own.
 *
 * Start: java -cp <test classes + gson> standin.StandInServer [port]  (default 8765)
 */
public final class StandInServer {

    public static final int DEFAULT_PORT = 8765;

    /**
     * A function seed.json does not describe is a "write" (the posted fields stored as a row of
     * the table of its name) when its name says it sends something, else a "read" of that table.
     */
    private static final java.util.regex.Pattern SENDS = java.util.regex.Pattern.compile(
            "_(add|save|insert|insertion|submit|update|mark|enroll|unenroll|delete|register|signup|send|edit|reply"
                    + "|attend|logout|login|map|addremove|forgot|resendverify|verification|raisecomplain|calllog"
                    + "|erslock|imgalert|simchange|sndalert|message|log|logs|read|stolen|submission)(_|$)");
    private static final java.util.regex.Pattern READS = java.util.regex.Pattern.compile(
            "_(get|list|listing|detail|details|checksum|count|result|results)(_|$)|_List$");

    private final HttpServer http;
    private final String base;
    private final JsonObject tables;
    private final JsonObject functions;
    private long nextId = 1000;

    private StandInServer(int port, String seedText) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        JsonObject seed = JsonParser.parseString(seedText.replace("{base}", base)).getAsJsonObject();
        tables = seed.getAsJsonObject("tables");
        functions = seed.getAsJsonObject("functions");
        http.createContext("/", this::handle);
    }

    /** Starts on the port (0 = any free one) with the data of stubs/server/standin/seed.json. */
    public static StandInServer start(int port) throws IOException {
        Path seed = Paths.get(System.getProperty("standin.seed", "stubs/server/standin/seed.json"));
        StandInServer server = new StandInServer(port, new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stand-in server on " + server.baseUrl());
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return base;
    }

    /** The rows the server holds now under this name (what the app has sent shows here). */
    public synchronized JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new LinkedHashMap<>();
            readQuery(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            // the app's uploads send "multipart/form-data" and then the entity's own type with its boundary
            String type = String.join(";", exchange.getRequestHeaders().getOrDefault("Content-Type", new java.util.ArrayList<>()));
            if (type != null && type.contains("multipart/form-data")) {
                readMultipart(body, type, params);
            } else {
                readQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            String path = exchange.getRequestURI().getPath();
            if (path.contains("pluginfile.php/")) {
                sendFile(exchange, path.substring(path.indexOf("pluginfile.php/") + 15));
                return;
            }
            if (path.contains("/api/meta/") || path.contains("/api/manifest/")) {
                sendVideo(exchange, path);
                return;
            }
            JsonElement reply;
            synchronized (this) {
                reply = route(path.substring(path.lastIndexOf('/') + 1), params);
            }
            if (reply == null) {
                send(exchange, 404, moodleError("invalidrecord", "No such page: " + path).toString());
            } else {
                send(exchange, 200, reply.toString());
            }
        } catch (Exception e) {
            send(exchange, 500, moodleError("servererror", String.valueOf(e)).toString());
        } finally {
            exchange.close();
        }
    }

    private JsonElement route(String page, Map<String, String> p) {
        switch (page) {
            case "get_universities.php":
                return universities(p);
            case "check_central_user.php":
                return centralUserCheck(p);
            case "central_server_info.php":
                return licencePing(p);
            case "token.php":
                return login(p);
            case "token_o365.php":
                return trustedLogin(p, "email");
            case "token_directlogin.php":
                return trustedLogin(p, "username");
            case "countryList.php":
                return table("countries");
            case "service.php":
            case "server.php":
                if (p.getOrDefault("wsfunction", "").endsWith(".json")) {
                    // the conference and community lists name their data file as the function
                    String file = p.get("wsfunction");
                    return jsonFile(file.substring(file.lastIndexOf('/') + 1));
                }
                return webService(p.getOrDefault("wsfunction", ""), p, false);
            case "chatFile.php":
                // a chat post sent with its file (or none), stored as the add-post function stores it
                return webService("local_melimucourse_add_chat_room_post", p, false);
            case "nologin.php":
                // the app's calls made before anyone has logged in (sign-up, forgotten password)
                return webService(p.getOrDefault("wsfunction", ""), p, true);
            default:
                if (page.endsWith(".json")) {
                    return jsonFile(page);
                }
                if (functions.has(page)) {
                    // an upload page that seed.json describes as a function (forumFile.php: a post with its file)
                    return webService(page, p, false);
                }
                return page.endsWith(".php") ? upload(page, p) : null;
        }
    }

    // ---------------------------------------------------------------- central server

    private JsonElement universities(Map<String, String> p) {
        JsonArray list = select("universities", "universityShortname", p.get("university_shortname"));
        JsonObject reply = new JsonObject();
        reply.add("listdto", list);
        return reply;
    }

    private JsonElement centralUserCheck(Map<String, String> p) {
        JsonObject apk = latestApk();
        JsonArray orgs = select("universities", "universityShortname", p.get("university_shortname"));
        JsonObject reply = new JsonObject();
        reply.addProperty("url", apk == null ? "" : apk.get("path").getAsString());
        reply.addProperty("universityname", orgs.size() == 0 ? "" : text(orgs.get(0), "universityName"));
        reply.addProperty("userstatus", find("users", "id", p.get("userid")) == null ? "0" : "1");
        return reply;
    }

    /** Records the ping and refuses the licence, always. */
    private JsonElement licencePing(Map<String, String> p) {
        insert("licence_pings", p);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.addProperty("licencestatus", "0");
        return reply;
    }

    private JsonObject latestApk() {
        JsonObject latest = null;
        for (JsonElement apk : table("apk_versions")) {
            if (latest == null || number(apk, "version") > number(latest, "version")) {
                latest = apk.getAsJsonObject();
            }
        }
        return latest;
    }

    // ---------------------------------------------------------------- LMS

    private JsonElement login(Map<String, String> p) {
        JsonObject user = find("users", "username", p.get("username"));
        return issueToken(user != null && text(user, "password").equals(p.get("password")) ? user : null, p);
    }

    /**
     * token_o365.php and token_directlogin.php: the user signed in elsewhere (Office 365, SAML);
     * the app proves the call with the SHA-1 of its security code and the timestamp (or the second
     * before, as the app reads the clock twice), and names the user by e-mail or user name.
     */
    private JsonElement trustedLogin(Map<String, String> p, String column) {
        String code = p.getOrDefault("securitycode", "");
        long time = Long.parseLong(p.getOrDefault("timestamp", "0"));
        String proof = p.getOrDefault("password", "");
        boolean proven = proof.equals(sha1(code + time)) || proof.equals(sha1(code + (time - 1)));
        return issueToken(proven ? find("users", column, p.get("username")) : null, p);
    }

    private JsonElement issueToken(JsonObject user, Map<String, String> p) {
        JsonObject reply = new JsonObject();
        if (user == null) {
            reply.addProperty("error", "Invalid login, please try again");
            return reply;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> issued = new LinkedHashMap<>();
        issued.put("token", token);
        issued.put("userid", text(user, "id"));
        issued.put("deviceid", p.getOrDefault("deviceid", ""));
        insert("tokens", issued);
        reply.addProperty("token", token);
        reply.addProperty("username", text(user, "username"));
        reply.addProperty("id", text(user, "id"));
        return reply;
    }

    private JsonObject tokenUser(Map<String, String> p) {
        String token = p.get("wstoken") != null ? p.get("wstoken") : p.get("token");
        JsonObject issued = find("tokens", "token", token);
        String proof = p.get("localdevicetoken");
        for (int i = 0; issued == null && proof != null && i < table("tokens").size(); i++) {
            // the sending services prove the caller by md5(timestamp + token + the app's salt) alone
            JsonObject candidate = table("tokens").get(i).getAsJsonObject();
            issued = proof.equals(md5(p.get("timestamp") + text(candidate, "token") + "DEVICE_TOKEN_SALT_PLACEHOLDER")) ? candidate : null;
        }
        return issued == null ? null : find("users", "id", text(issued, "userid"));
    }

    /**
     * Answers a web-service function as seed.json's "functions" entry says: "read" lists the rows
     * of a table that match the request ("match" maps a request parameter to a column; "user"
     * stands for the caller), "write" stores the posted fields as a new row ("columns" adds them under other names; "firstpost" also a new discussion's first post; shape "object" sends
     * its result row alone as "data", as a "read" of that shape sends its first row), "update" changes the caller's row ("fields" names the column a posted field changes), "otp" issues the caller a one-time login pin (with "videos", a secure video's code and playback info), "verify" marks a sign-up verified, "resend" answers a sign-up's request for its verification mail again, "set_password" keeps a verified sign-up's password and makes it a user. Functions without an
     * entry read the table of their own name, or write into it when their name says they send
     * something (see SENDS). A read's "key" names the member that holds its rows instead of "data", "defaults" the values sent for columns a row leaves unset, "distinct" sends one row per value of a column, "joined" takes columns from what the app sent (see joined), "roles" gives each course row the caller's roles in it (see roles), "required" the parameters refused when empty,
     * "text" sends them as JSON text, "listed" sends the reply as the one element of an array, shape "row" sends the first row alone, and the match rule
     * "enrolled" keeps the rows of the caller's courses ("," or "|" separate several wanted values).
     * Kind "course_users" reads the enrolled users (see courseUsers), "polls" the conference polls,
     * "organisation_categories" an organisation's categories, "quiz_questions" a quiz's questions, "survey_responses" the caller's survey answers (see surveyAnswers), "latest" per "id,checksum" of the request's
     * "data" ("|||" between) the id and the latest "timecreated" of its rows (column "by"), ids without rows left out. Functions other than those listed as "open" need a valid wstoken,
     * except through nologin.php.
     */
    private JsonElement webService(String function, Map<String, String> p, boolean noLogin) {
        JsonObject spec = functions.has(function) ? functions.getAsJsonObject(function) : new JsonObject();
        JsonObject user = tokenUser(p);
        if (user == null && !spec.has("open") && !noLogin) {
            return moodleError("invalidtoken", "Invalid token - token not found");
        }
        for (JsonElement name : spec.has("required") ? spec.getAsJsonArray("required") : new JsonArray()) {
            if (p.getOrDefault(name.getAsString(), "").isEmpty()) { // as the LMS checks its parameters
                return moodleError("invalidparameter", "Invalid parameter value detected: " + name.getAsString());
            }
        }
        boolean sends = !functions.has(function) && SENDS.matcher(function).find() && !READS.matcher(function).find();
        String kind = spec.has("kind") ? spec.get("kind").getAsString() : sends ? "write" : "read";
        String tableName = spec.has("table") ? spec.get("table").getAsString() : function;
        String shape = spec.has("shape") ? spec.get("shape").getAsString() : sends ? "array" : "envelope";
        JsonArray rows = new JsonArray();
        switch (kind) {
            case "user": {
                JsonObject profile = user.deepCopy();
                profile.remove("password");
                for (JsonElement apk : table("apk_versions")) { // the newest build on the server, as the login reads it
                    if (number(apk, "version") > number(profile, "apkavailableversion")) {
                        profile.addProperty("apkavailableversion", text(apk, "version"));
                    }
                }
                return envelope(profile, "object");
            }
            case "courses_of_user":
                for (JsonElement enrolment : select("enrolments", "userid", text(user, "id"))) {
                    JsonObject id = new JsonObject();
                    id.add("id", enrolment.getAsJsonObject().get("courseid"));
                    rows.add(id);
                }
                return envelope(rows, shape);
            case "write": {
                Map<String, String> row = new LinkedHashMap<>(p);
                row.put("userid", user == null ? p.getOrDefault("userid", "") : text(user, "id"));
                JsonObject saved = insert(tableName, row);
                if (spec.has("columns")) {
                    // the row also under the names its read function sends: the saved field named, else the value itself
                    for (Map.Entry<String, JsonElement> column : spec.getAsJsonObject("columns").entrySet()) {
                        String from = column.getValue().getAsString();
                        saved.add(column.getKey(), saved.has(from) ? saved.get(from) : new JsonPrimitive(from));
                    }
                }
                if (spec.has("firstpost")) {
                    // a new discussion starts with its first post (a row of the named table), as the LMS makes it
                    Map<String, String> post = new LinkedHashMap<>();
                    for (String column : new String[]{"forumid", "subject", "message"}) {
                        post.put(column, p.getOrDefault(column, ""));
                    }
                    post.put("discussionid", text(saved, "id"));
                    post.put("parent", "0");
                    post.put("userid", text(user, "id"));
                    post.put("username", text(user, "fullname"));
                    post.put("timemodified", text(saved, "timecreated"));
                    post.put("created", text(saved, "timecreated"));
                    JsonObject first = insert(spec.get("firstpost").getAsString(), post);
                    first.add("postid", first.get("id"));
                }
                JsonObject result = new JsonObject();
                result.addProperty("status", "1");
                result.add("id", saved.get("id"));
                result.add("submitid", saved.get("id"));
                result.addProperty("message", "saved");
                if (spec.has("idkeys")) {
                    for (JsonElement key : spec.getAsJsonArray("idkeys")) {
                        result.add(key.getAsString(), saved.get("id"));
                    }
                }
                rows.add(result);
                return envelope(shape.equals("object") ? result : rows, shape);
            }
            case "update": {
                JsonObject target = find("users", "id", text(user, "id"));
                boolean allowed = !p.containsKey("oldpassword") || text(target, "password").equals(p.get("oldpassword"));
                for (Map.Entry<String, String> field : p.entrySet()) {
                    String key = field.getKey();
                    if (allowed && !key.startsWith("ws") && !key.equals("oldpassword") && !key.equals("userid")) {
                        // "fields" names the user's column a posted field changes (firstName: firstname)
                        String column = spec.has("fields") && spec.getAsJsonObject("fields").has(key)
                                ? spec.getAsJsonObject("fields").get(key).getAsString() : key;
                        target.addProperty(key.equals("newpassword") ? "password" : column, field.getValue());
                    }
                }
                JsonObject reply = (JsonObject) envelope(new JsonObject(), "object");
                reply.addProperty("status", allowed ? "1" : "0");
                reply.addProperty("message", allowed ? "updated" : "The old password is wrong");
                return reply;
            }
            case "locks": {
                for (JsonElement row : table(tableName)) {
                    if (matches(row.getAsJsonObject(), spec, p, user)) {
                        rows.add(row);
                    }
                }
                JsonObject locks = new JsonObject();
                locks.addProperty("totalrecords", String.valueOf(rows.size()));
                locks.add("data", rows);
                JsonArray reply = new JsonArray();
                reply.add(locks);
                return reply;
            }
            case "quiz_questions": {
                // a quiz's questions as {"data":[{"questiondata":[rows],"questionbank":[]}]}
                for (JsonElement row : table(tableName)) {
                    if (matches(row.getAsJsonObject(), spec, p, user)) {
                        rows.add(row);
                    }
                }
                JsonObject questions = new JsonObject();
                questions.add("questiondata", rows);
                questions.add("questionbank", new JsonArray());
                JsonArray data = new JsonArray();
                data.add(questions);
                return envelope(data, "envelope");
            }
            case "otp": {
                // a one-time pin for logging in on the LMS's web site, kept for the caller
                Map<String, String> issued = new LinkedHashMap<>();
                issued.put("userid", text(user, "id"));
                issued.put("otp", String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
                JsonObject data = new JsonObject();
                if (spec.has("videos")) {
                    // a secure video's code comes with its playback info, which names the video to the
                    // player (base64 of {"videoId": ...}), for a video of the named table only
                    JsonObject video = find(spec.get("videos").getAsString(), "videoid", p.get("videoid"));
                    if (video == null) {
                        data.addProperty("status", false);
                        return envelope(data, "object");
                    }
                    JsonObject info = new JsonObject();
                    info.add("videoId", video.get("videoid"));
                    issued.put("videoid", text(video, "videoid"));
                    issued.put("playbackInfo", java.util.Base64.getEncoder().encodeToString(info.toString().getBytes(StandardCharsets.UTF_8)));
                    issued.put("validupto", String.valueOf(System.currentTimeMillis() / 1000 + number(video, "validity")));
                }
                JsonObject saved = insert(tableName, issued);
                data.addProperty("status", true);
                data.add("otp", saved.get("otp"));
                if (saved.has("playbackInfo")) {
                    data.add("playbackInfo", saved.get("playbackInfo"));
                    data.addProperty("validupto", number(saved, "validupto"));
                }
                return envelope(data, "object");
            }
            case "verify": {
                // the e-mail link of a sign-up: verify1 is the sign-up's id, verify2 its e-mail; each
                // request is kept under the function's name
                insert(function, p);
                JsonObject signup = find(tableName, "id", p.get("verify1"));
                if (signup == null || !text(signup, "email").equals(p.getOrDefault("verify2", ""))) {
                    return moodleError("invalidverification", "The link is not valid");
                }
                signup.addProperty("verified", "1");
                JsonObject reply = new JsonObject();
                reply.addProperty("status", 1);
                reply.add("user_id", signup.get("id"));
                return reply;
            }
            case "resend": {
                // a sign-up's verification mail asked for again (verification_email): status 1 when it
                // is sent again, 2 when that sign-up is verified already; each request is kept under
                // the function's name
                insert(function, p);
                JsonObject signup = find(tableName, "email", p.get("verification_email"));
                if (signup == null) {
                    return moodleError("invalidemail", "No sign-up has this e-mail");
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", text(signup, "verified").equals("1") ? 2 : 1);
                return reply;
            }
            case "set_password": {
                // a verified sign-up (user_id) chooses its password, kept on it when both fields agree
                JsonObject signup = find(tableName, "id", p.get("user_id"));
                if (!text(signup, "verified").equals("1") || p.getOrDefault("password", "").isEmpty()
                        || !p.get("password").equals(p.get("confirm_password"))) {
                    return moodleError("invalidpassword", "The password could not be set");
                }
                signup.addProperty("password", p.get("password"));
                // the sign-up becomes a user, who logs in with the e-mail as user name
                JsonObject account = signup.deepCopy();
                account.add("userid", signup.get("id"));
                account.add("username", signup.get("email"));
                account.addProperty("phone1", text(signup, "mobileno_1"));
                for (String column : new String[]{"phone2", "city", "userpictureurl", "company_details", "groups"}) { // in no group yet
                    account.addProperty(column, "");
                }
                table("users").add(account);
                JsonObject reply = new JsonObject();
                reply.addProperty("status", 1);
                reply.add("user_id", signup.get("id"));
                return reply;
            }
            case "organisation_categories": {
                // the organisation (orgid) with its categories after the client's count (client_received)
                // and their total; none left on a later page: []
                JsonArray categories = select(tableName, "organizationid", p.get("orgid"));
                for (int i = Integer.parseInt(p.getOrDefault("client_received", "0")); i < categories.size(); i++) {
                    rows.add(categories.get(i));
                }
                JsonArray list = new JsonArray();
                if (rows.size() > 0 || p.getOrDefault("client_received", "0").equals("0")) { // the first page: the details, with or without categories
                    JsonObject reply = new JsonObject();
                    reply.add("organisationlistbeanarraylist", select("organisations", "organizationid", p.get("orgid")));
                    reply.add("organisationcategorybeen", rows);
                    reply.addProperty("actualtotalcategory", categories.size());
                    list.add(reply);
                }
                return list;
            }
            case "polls": {
                // the conference polls of a course (courseid) in {"status","data":{"choices"}}, or, asked
                // with a poll's id as choiceid, that poll's votes of poll_votes (choice_id) counted per
                // option, with showresult 1 once the caller (wstoken) has a vote in it, else 0 (to vote)
                boolean result = p.containsKey("choiceid");
                JsonObject reply = new JsonObject();
                JsonArray options = new JsonArray();
                int total = 0;
                boolean voted = false;
                for (JsonElement poll : result ? select(tableName, "id", p.get("choiceid")) : select(tableName, "courseid", p.getOrDefault("courseid", ""))) {
                    rows.add(poll);
                    JsonArray votesOfPoll = select("poll_votes", "choice_id", text(poll, "id"));
                    for (JsonElement vote : votesOfPoll) {
                        voted |= user != null && text(vote, "userid").equals(text(user, "id"));
                    }
                    for (JsonElement option : poll.getAsJsonObject().getAsJsonArray("choiceoptions")) {
                        JsonObject counted = option.getAsJsonObject().deepCopy();
                        int votes = 0;
                        for (JsonElement vote : votesOfPoll) {
                            votes += text(vote, "option_id").equals(text(option, "id")) ? 1 : 0;
                        }
                        counted.addProperty("votes", String.valueOf(votes));
                        options.add(counted);
                        total += votes;
                    }
                }
                if (result) {
                    JsonObject counts = new JsonObject();
                    counts.add("options", options);
                    reply.addProperty("status", rows.size() == 0 ? 0 : 1); // no such poll: refused
                    reply.add("votingresult", counts);
                    reply.addProperty("totalvotes", String.valueOf(total));
                    reply.addProperty("showresult", voted ? 1 : 0);
                } else {
                    JsonObject data = new JsonObject();
                    data.add("choices", rows);
                    reply.addProperty("status", "1");
                    reply.add("data", data);
                }
                JsonArray list = new JsonArray();
                list.add(reply);
                return list;
            }
            case "latest":
                for (String wanted : p.getOrDefault("data", "").split("\\|\\|\\|")) {
                    String id = wanted.split(",")[0];
                    long latest = -1;
                    for (JsonElement row : select(tableName, spec.get("by").getAsString(), id)) {
                        latest = Math.max(latest, number(row, "timecreated"));
                    }
                    if (latest >= 0) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("entityid", id);
                        entry.addProperty("lasttimemodified", String.valueOf(latest));
                        rows.add(entry);
                    }
                }
                return rows;
            case "survey_responses":
                // per submission of the caller that matches, {"data": one row per question answered}: the question's
                // row of the "questions" table ("defaults" for one the server lacks), the survey, the time it was sent
                // and the answer as the app keeps it
                for (JsonElement submission : table(tableName)) {
                    if (matches(submission.getAsJsonObject(), spec, p, user)) {
                        JsonArray answered = new JsonArray();
                        for (Map.Entry<String, String> answer : surveyAnswers(text(submission, "string")).entrySet()) {
                            JsonObject question = find(spec.get("questions").getAsString(), "id", answer.getKey());
                            JsonObject row = filled(question == null ? new JsonObject() : question.deepCopy(), spec);
                            row.addProperty("id", answer.getKey());
                            row.addProperty("survey_id", text(submission, "surveyID"));
                            row.addProperty("submitted", text(submission, "timecreated"));
                            row.addProperty("response", answer.getValue());
                            answered.add(row);
                        }
                        JsonObject response = new JsonObject();
                        response.add("data", answered);
                        rows.add(response);
                    }
                }
                return rows;
            case "apk":
                for (JsonElement apk : table("apk_versions")) {
                    if (number(apk, "version") > Long.parseLong(p.getOrDefault("current_install_version", "0"))) {
                        rows.add(apk);
                    }
                }
                return rows;
            default:
                java.util.Set<String> distinct = new java.util.HashSet<>();
                for (JsonElement row : kind.equals("course_users") ? courseUsers() : table(tableName)) {
                    // with "distinct", one row per value of that column (a survey's questions listed once, as its survey)
                    if (matches(row.getAsJsonObject(), spec, p, user)
                            && (!spec.has("distinct") || distinct.add(text(row, spec.get("distinct").getAsString())))) {
                        rows.add(roles(joined(filled(row.getAsJsonObject(), spec), spec, user), spec, user));
                    }
                }
                if (spec.has("wrap")) {
                    // the rows after the client's count (parameter "offset"), in one object under the given key,
                    // with the status and the total; none left: []
                    String offset = spec.has("offset") ? spec.get("offset").getAsString() : "client_received";
                    JsonArray rest = new JsonArray();
                    for (int i = Integer.parseInt(p.getOrDefault(offset, "0")); i < rows.size(); i++) {
                        rest.add(rows.get(i));
                    }
                    JsonObject wrapped = new JsonObject();
                    wrapped.addProperty("status", "success");
                    wrapped.addProperty("totalcount", String.valueOf(rows.size()));
                    wrapped.add(spec.get("wrap").getAsString(), rest);
                    JsonArray reply = new JsonArray();
                    if (rest.size() > 0) {
                        reply.add(wrapped);
                    }
                    return reply;
                }
                if (shape.equals("row")) {
                    // the first row alone, as it is (none: {})
                    return rows.size() == 0 ? new JsonObject() : rows.get(0);
                }
                JsonElement data = shape.equals("object") ? (rows.size() == 0 ? new JsonObject() : rows.get(0)) : page(rows, spec, p);
                if (spec.has("text")) {
                    // the rows as JSON text (the app's bean holds them as a string); none: ""
                    data = new JsonPrimitive(rows.size() == 0 ? "" : data.toString());
                }
                JsonElement reply = envelope(data, shape);
                if (spec.has("key")) {
                    // the rows under the name the app reads instead of "data"
                    reply.getAsJsonObject().add(spec.get("key").getAsString(), reply.getAsJsonObject().remove("data"));
                }
                if (spec.has("listed")) {
                    // the reply as the one element of an array
                    JsonArray listed = new JsonArray();
                    listed.add(reply);
                    return listed;
                }
                return reply;
        }
    }

    /**
     * A submitted survey string as each question's answer (by question id) in the form the app keeps
     * it. The app sends "q<question>|#|<answer>" and "q<question>_<choice>|#|<text or rating>" entries,
     * "|||" between: check boxes as "<id>,other_<id>" with the other choice's text in its own entry,
     * one choice with text as "other_<id>" and the choice's entry, ratings as choice entries alone,
     * each one below the rating chosen, a blank answer as "null". Kept: check box ids joined by "|||",
     * "<choice>#!<text>", "<choice>|#|<rating>" joined by "!", a choice id or the text ("" for blank).
     */
    private static Map<String, String> surveyAnswers(String submitted) {
        Map<String, String> sent = new LinkedHashMap<>();
        Map<String, Map<String, String>> choices = new LinkedHashMap<>();
        for (String entry : submitted.split("\\|\\|\\|")) {
            int at = entry.indexOf("|#|");
            if (entry.startsWith("q") && at > 0) {
                String[] key = entry.substring(1, at).split("_", 2);
                sent.put(key[0], key.length == 1 ? entry.substring(at + 3) : sent.get(key[0]));
                choices.computeIfAbsent(key[0], question -> new LinkedHashMap<>());
                if (key.length == 2) {
                    choices.get(key[0]).put(key[1], entry.substring(at + 3));
                }
            }
        }
        Map<String, String> answers = new LinkedHashMap<>();
        for (Map.Entry<String, String> question : sent.entrySet()) {
            Map<String, String> texts = choices.get(question.getKey());
            String value = question.getValue();
            StringBuilder answer = new StringBuilder();
            if (value == null) {
                for (Map.Entry<String, String> rated : texts.entrySet()) {
                    answer.append(answer.length() == 0 ? "" : "!").append(rated.getKey()).append("|#|").append(Integer.parseInt(rated.getValue()) + 1);
                }
            } else if (value.startsWith("other_") && texts.size() == 1 && !texts.containsKey(value.substring(6))) {
                Map.Entry<String, String> other = texts.entrySet().iterator().next();
                answer.append(other.getKey()).append("#!").append(other.getValue());
            } else if (value.matches("(other_)?\\d+(,(other_)?\\d+)*")) {
                for (String choice : value.split(",")) {
                    String id = choice.replace("other_", "");
                    answer.append(answer.length() == 0 ? "" : "|||").append(id).append(choice.equals(id) ? "" : "#!" + texts.get(id));
                }
            } else {
                answer.append(value.equals("null") ? "" : value);
            }
            answers.put(question.getKey(), answer.toString());
        }
        return answers;
    }

    /** The row with each column of the spec's "defaults" that it leaves unset, as the LMS sends it (an empty text, ...). */
    private static JsonObject filled(JsonObject row, JsonObject spec) {
        if (!spec.has("defaults")) {
            return row;
        }
        JsonObject sent = row.deepCopy();
        for (Map.Entry<String, JsonElement> column : spec.getAsJsonObject("defaults").entrySet()) {
            if (!sent.has(column.getKey())) {
                sent.add(column.getKey(), column.getValue());
            }
        }
        return sent;
    }

    /**
     * With "joined" in the spec ({"table", "on", "columns", "user"}), the row takes each of the
     * "columns" (its name: the sent row's column) from the latest row of that table with the same
     * "on" value, with "user" only from the caller's rows: what the app sent there (a completion,
     * a reply's status) is what the LMS answers since.
     */
    private JsonObject joined(JsonObject row, JsonObject spec, JsonObject user) {
        if (!spec.has("joined")) {
            return row;
        }
        JsonObject join = spec.getAsJsonObject("joined");
        String on = join.get("on").getAsString();
        JsonObject latest = null;
        for (JsonElement sent : table(join.get("table").getAsString())) {
            if (!text(row, on).isEmpty() && text(sent, on).equals(text(row, on)) && (!join.has("user") || text(sent, "userid").equals(text(user, "id")))) {
                latest = sent.getAsJsonObject();
            }
        }
        if (latest == null) {
            return row;
        }
        JsonObject answered = row.deepCopy();
        for (Map.Entry<String, JsonElement> column : join.getAsJsonObject("columns").entrySet()) {
            if (latest.has(column.getValue().getAsString())) {
                answered.add(column.getKey(), latest.get(column.getValue().getAsString()));
            }
        }
        return answered;
    }

    /** With "perpage" in the spec, page n (from 1) of the rows; pages past the end are empty. */
    private static JsonArray page(JsonArray rows, JsonObject spec, Map<String, String> p) {
        if (!spec.has("perpage") || !p.containsKey("page")) {
            return rows;
        }
        int size = spec.get("perpage").getAsInt();
        int from = (Integer.parseInt(p.get("page")) - 1) * size;
        JsonArray part = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) {
            part.add(rows.get(i));
        }
        return part;
    }

    private boolean matches(JsonObject row, JsonObject spec, Map<String, String> p, JsonObject user) {
        if (!spec.has("match")) {
            return true;
        }
        for (Map.Entry<String, JsonElement> rule : spec.getAsJsonObject("match").entrySet()) {
            String wanted = rule.getKey().equals("user") ? text(user, "id")
                    : rule.getKey().equals("enrolled") ? enrolledCourses(user) : p.get(rule.getKey());
            if (wanted == null || wanted.isEmpty() || wanted.equals("0")) {
                continue;
            }
            boolean any = false;
            for (String one : wanted.split("[,|]")) {
                any |= one.trim().equals(text(row, rule.getValue().getAsString()));
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /**
     * Kind "course_users": each enrolment as its user's row (no password) with the course, the
     * enrolment's role (else "student") and the user as participant.
     */
    private JsonArray courseUsers() {
        JsonArray rows = new JsonArray();
        for (JsonElement enrolment : table("enrolments")) {
            JsonObject user = find("users", "id", text(enrolment, "userid"));
            if (user != null) {
                JsonObject row = user.deepCopy();
                row.remove("password");
                row.addProperty("participantid", text(user, "id"));
                row.addProperty("courseid", text(enrolment, "courseid"));
                row.addProperty("role", text(enrolment, "role").isEmpty() ? "student" : text(enrolment, "role"));
                row.addProperty("photourl", text(user, "userpictureurl"));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * With "roles" in the spec, the course row (its "id") takes the caller's roles in it as
     * "userroles", one {"id", "role"} per enrolment (role else "student"); none: [].
     */
    private JsonObject roles(JsonObject row, JsonObject spec, JsonObject user) {
        if (!spec.has("roles")) {
            return row;
        }
        JsonArray roles = new JsonArray();
        for (JsonElement enrolment : select("enrolments", "userid", text(user, "id"))) {
            if (text(enrolment, "courseid").equals(text(row, "id"))) {
                JsonObject role = new JsonObject();
                role.add("id", enrolment.getAsJsonObject().get("courseid"));
                role.addProperty("role", text(enrolment, "role").isEmpty() ? "student" : text(enrolment, "role"));
                roles.add(role);
            }
        }
        JsonObject sent = row.deepCopy();
        sent.add("userroles", roles);
        return sent;
    }

    /** The ids of the caller's courses, comma-separated ("none" without any). */
    private String enrolledCourses(JsonObject user) {
        StringBuilder ids = new StringBuilder();
        for (JsonElement enrolment : select("enrolments", "userid", text(user, "id"))) {
            ids.append(ids.length() == 0 ? "" : ",").append(text(enrolment, "courseid"));
        }
        return ids.length() == 0 ? "none" : ids.toString();
    }

    /** Stores what an upload endpoint receives; the profile picture gets its new URL back. */
    private JsonElement upload(String page, Map<String, String> p) {
        JsonObject saved = insert("uploads", withPage(p, page));
        JsonArray rows = new JsonArray();
        JsonObject result = new JsonObject();
        result.addProperty("status", "1");
        result.add("itemid", saved.get("id"));
        if (page.equals("imageFile.php")) {
            String url = base + "/pluginfile.php/" + p.getOrDefault("userid", "") + "/user/" + saved.get("id").getAsString() + ".png";
            result.addProperty("userpictureurl", url);
            JsonObject user = find("users", "id", p.get("userid"));
            if (user != null) {
                user.addProperty("userpictureurl", url);
            }
            rows.add(result);
            return rows;
        }
        result.addProperty("message", "uploaded");
        if (page.equals("upload_files.php")) {
            rows.add(result); // the file upload service reads the item id of the first row
            return rows;
        }
        return result;
    }

    /** The organisation's menu and label files: the app's own bundled copies (seed "json_files"). */
    private JsonElement jsonFile(String name) {
        JsonObject file = find("json_files", "name", name);
        if (file == null) {
            return null;
        }
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(text(file, "source"))), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- data helpers

    private static Map<String, String> withPage(Map<String, String> p, String page) {
        Map<String, String> row = new LinkedHashMap<>(p);
        row.put("endpoint", page);
        return row;
    }

    private JsonObject insert(String name, Map<String, String> fields) {
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(nextId++));
        row.addProperty("timecreated", String.valueOf(System.currentTimeMillis() / 1000));
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!field.getKey().equals("id")) {
                row.addProperty(field.getKey(), field.getValue());
            }
        }
        table(name).add(row);
        return row;
    }

    private JsonArray select(String name, String column, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : table(name)) {
            if (value == null || value.isEmpty() || value.equals(text(row, column))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject find(String name, String column, String value) {
        for (JsonElement row : table(name)) {
            if (value != null && value.equals(text(row, column))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonElement row, String column) {
        if (row == null || !row.getAsJsonObject().has(column) || row.getAsJsonObject().get(column).isJsonNull()) {
            return "";
        }
        JsonElement value = row.getAsJsonObject().get(column);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static long number(JsonElement row, String column) {
        String value = text(row, column);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    /** {"status":1,"message":"","totalcount":n,"data":...}, or the bare rows for shape "array". */
    private static JsonElement envelope(JsonElement data, String shape) {
        if (shape.equals("array")) {
            return data;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("message", "");
        reply.addProperty("totalcount", data.isJsonArray() ? data.getAsJsonArray().size() : 1);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject moodleError(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("exception", "moodle_exception");
        error.addProperty("errorcode", code);
        error.addProperty("message", message);
        return error;
    }

    // ---------------------------------------------------------------- HTTP helpers

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("checksum", sha1(body));
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Sends a file of the "files" table (path below pluginfile.php, text content), honouring a
     * "Range: bytes=N-" request with 206.
     */
    private void sendFile(HttpExchange exchange, String path) throws IOException {
        JsonObject file;
        synchronized (this) {
            file = find("files", "path", path);
        }
        if (file == null) {
            send(exchange, 404, moodleError("filenotfound", "No such file: " + path).toString());
            return;
        }
        byte[] bytes = text(file, "content").getBytes(StandardCharsets.UTF_8);
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            from = Math.min(Integer.parseInt(range.substring(6, range.length() - 1)), bytes.length);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, from, bytes.length - from);
        }
    }

    /**
     * The video host of the secure player, from the video's secure_videos row: api/meta/ID answers
     * its meta (title, duration, the DASH manifest with no licence server, the player's menu), and
     * api/manifest/ID.mpd that manifest, one period with the video's file of the "files" table.
     */
    private void sendVideo(HttpExchange exchange, String path) throws IOException {
        boolean manifest = path.contains("/api/manifest/");
        String id = path.substring(path.indexOf(manifest ? "/api/manifest/" : "/api/meta/") + (manifest ? 14 : 10)).split("[/.]")[0];
        JsonObject video;
        JsonObject file;
        synchronized (this) {
            video = find("secure_videos", "videoid", id);
            file = video == null ? null : find("files", "path", text(video, "file"));
        }
        if (file == null) {
            send(exchange, 404, moodleError("invalidrecord", "No such video: " + id).toString());
        } else if (!manifest) {
            JsonObject meta = new JsonObject();
            meta.add("title", video.get("title"));
            meta.add("duration", video.get("duration"));
            JsonArray techs = new JsonArray();
            techs.add("dash");
            meta.add("techs", techs);
            JsonObject dash = new JsonObject();
            dash.addProperty("manifest", base + "/api/manifest/" + id + ".mpd");
            meta.add("dash", dash);
            JsonObject config = new JsonObject();
            config.add("menuItems", video.get("menu"));
            meta.add("config", config);
            send(exchange, 200, meta.toString());
        } else {
            long seconds = Math.max(1, number(video, "duration"));
            long bandwidth = Math.max(1, text(file, "content").getBytes(StandardCharsets.UTF_8).length * 8L / seconds);
            send(exchange, 200, "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                    + " profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\" minBufferTime=\"PT2S\" mediaPresentationDuration=\"PT" + seconds + "S\">"
                    + "<Period><AdaptationSet contentType=\"video\" mimeType=\"video/mp4\"><Representation id=\"" + id + "\" codecs=\"" + text(video, "codecs")
                    + "\" width=\"" + text(video, "width") + "\" height=\"" + text(video, "height") + "\" bandwidth=\"" + bandwidth + "\">"
                    + "<BaseURL>" + base + "/pluginfile.php/" + text(file, "path") + "</BaseURL></Representation></AdaptationSet></Period></MPD>");
        }
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void readQuery(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!key.isEmpty()) {
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Text parts become parameters; a file part is kept as its file name and size. */
    private static void readMultipart(byte[] body, String type, Map<String, String> params) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim().split("[;,\\s]")[0];
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            int fileAt = part.indexOf("filename=\"");
            if (fileAt >= 0 && fileAt < split) {
                params.put(name, part.substring(fileAt + 10, part.indexOf('"', fileAt + 10)));
                params.put(name + "_size", String.valueOf(value.length()));
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
