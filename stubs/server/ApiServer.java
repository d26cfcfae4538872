/*
 * Stand-in for the app's API server, which can't be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers every ApiCall (POST, JSON body, JSON reply). It keeps users,
 * their studies, dates, marks, diseases and visits in memory, seeded from data.json beside it
 * (studies with their texts, screening rules, hospitals, diseases), and computes every reply from
 * what it holds. It is no part of the app: it is compiled for the tests and the start only.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer implements HttpHandler {

    private final JSONObject data;
    private final List<JSONObject> users = new ArrayList<JSONObject>();
    private final List<JSONObject> userStudies = new ArrayList<JSONObject>();
    private HttpServer http;
    private int nextUserId = 1, nextUserStudyId = 1;

    public ApiServer() throws Exception {
        InputStream in = ApiServer.class.getResourceAsStream("data.json");
        data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        in.close();
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static ApiServer start(int port) throws Exception {
        ApiServer server = new ApiServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server);
        server.http.start();
        return server;
    }

    /** The base URL that the app's tellet.api setting takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/v1.php";
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) {
        try {
            String query = exchange.getRequestURI().getQuery();
            String action = "login";
            if (query != null) {
                for (String part : query.split("&")) {
                    if (part.startsWith("action=")) action = part.substring(7);
                    if (part.equals("list=true")) action += "list";
                }
            }
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            String reply = answer(action, body.toString("UTF-8"));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    /** Answers one request: the action of the query string and the JSON body. */
    public synchronized String answer(String action, String body) throws JSONException {
        JSONObject request = body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
        if (action.equals("register")) return register(request).toString();
        if (action.equals("recovery")) return recovery(request).toString();
        if (action.equals("login")) return login(request).toString();
        JSONObject user = find("email", request.optString("email"));
        if (user == null || !user.getString("hash").equals(request.optString("hash"))) {
            return error("Wrong email or password").toString();
        }
        JSONObject reply = ok();
        switch (action) {
            case "visit":
                user.put("visits", user.optInt("visits") + 1);
                break;
            case "studylist":
                JSONArray studies = new JSONArray();
                JSONObject diseases = new JSONObject();
                for (JSONObject study : studies()) {
                    studies.put(new JSONObject().put("study_id", study.getInt("study_id"))
                            .put("name", study.getString("name")).put("why", study.getString("why")));
                    diseases.put(String.valueOf(study.getInt("study_id")), study.getInt("disease"));
                }
                reply.put("Study", studies).put("Disease", diseases)
                        .put("Screening", screening(request.optInt("gender"), request.optInt("age")));
                break;
            case "userstudy":
                JSONArray mine = new JSONArray();
                for (JSONObject userStudy : userStudies) {
                    if (userStudy.getInt("userid") != user.getInt("userid")) continue;
                    mine.put(new JSONObject().put("_id", userStudy.getInt("_id"))
                            .put("_study", userStudy.getInt("_study"))
                            .put("name", study(userStudy.getInt("_study")).getString("name"))
                            .put("todo", userStudy.get("todo")).put("done", userStudy.getInt("done")));
                }
                if (mine.length() == 0) return error("You have no studies yet").toString();
                reply.put("UserStudy", mine).put("Screening", screening(user.getInt("gender"), age(user)));
                break;
            case "study":
                JSONObject study = study(request.optInt("id"));
                if (study == null) return error("No such study").toString();
                JSONObject shown = new JSONObject(study.toString());
                shown.remove("screening");
                shown.remove("disease");
                reply.put("Study", shown).put("Hospital", data.getJSONArray("hospitals"));
                // without a user study id, the user's own study of this kind, if any
                JSONObject userStudy = request.optInt("userstudy") != 0 ? userStudy(user, request.optInt("userstudy"))
                        : userStudyOf(user, study.getInt("study_id"));
                if (userStudy != null && userStudy.getInt("_study") == study.getInt("study_id")) {
                    JSONObject copy = new JSONObject(userStudy.toString());
                    copy.remove("userid");
                    copy.remove("_study");
                    reply.put("UserStudy", copy);
                }
                break;
            case "addstudy":
                if (study(request.optInt("id")) == null) return error("No such study").toString();
                if (userStudyOf(user, request.optInt("id")) != null) {
                    return error("This study is already in your studies").toString();
                }
                JSONObject added = new JSONObject().put("_id", nextUserStudyId++)
                        .put("userid", user.getInt("userid")).put("_study", request.optInt("id"))
                        .put("todo", JSONObject.NULL).put("notification", JSONObject.NULL)
                        .put("hospital", "").put("done", 0).put("description", "");
                userStudies.add(added);
                reply.put("_id", added.getInt("_id"));
                break;
            case "removestudy":
                JSONObject removed = userStudy(user, request.optInt("id"));
                if (removed == null) return error("No such study among yours").toString();
                userStudies.remove(removed);
                break;
            case "userstudyupdate":
                JSONObject updated = userStudy(user, request.optInt("id"));
                if (updated == null) return error("No such study among yours").toString();
                String[] fields = {"todo", "notification", "hospital", "description"};
                for (String field : fields) {
                    if (request.has(field)) updated.put(field, request.getString(field));
                }
                if (request.has("done")) updated.put("done", request.getInt("done"));
                break;
            case "disease":
                JSONArray all = new JSONArray();
                JSONArray known = data.getJSONArray("diseases");
                for (int i = 0; i < known.length(); i++) {
                    all.put(new JSONObject().put("name", known.getJSONObject(i).getString("name"))
                            .put("study_id", known.getJSONObject(i).getInt("id")));
                }
                reply.put("Disease", all);
                break;
            case "diseaseadd":
                if (disease(request.optInt("id")) == null) return error("No such disease").toString();
                JSONArray had = user.getJSONArray("diseases");
                for (int i = 0; i < had.length(); i++) {
                    if (had.getInt(i) == request.optInt("id")) return error("This disease is already listed").toString();
                }
                had.put(request.optInt("id"));
                break;
            case "diseaseremove":
                JSONArray list = user.getJSONArray("diseases");
                JSONArray kept = new JSONArray();
                for (int i = 0; i < list.length(); i++) {
                    if (list.getInt(i) != request.optInt("id")) kept.put(list.getInt(i));
                }
                if (kept.length() == list.length()) return error("This disease is not listed").toString();
                user.put("diseases", kept);
                break;
            default:
                return error("Unknown action " + action).toString();
        }
        return reply.toString();
    }

    private JSONObject login(JSONObject request) throws JSONException {
        JSONObject user;
        if (request.has("email")) {
            user = find("email", request.getString("email"));
            if (user == null || !user.getString("hash").equals(request.optString("hash"))) {
                return error("Wrong email or password");
            }
            if (request.has("fbkey")) {
                JSONObject other = find("facebook", request.getString("fbkey"));
                if (other != null && other != user) return error("This Facebook account belongs to another user");
                user.put("facebook", request.getString("fbkey"));
            }
        } else {
            user = request.optString("fbkey").isEmpty() ? null : find("facebook", request.getString("fbkey"));
            if (user == null) return error("No user has this Facebook account").put("error_id", 18);
        }
        JSONArray ids = new JSONArray(), names = new JSONArray();
        JSONArray diseases = user.getJSONArray("diseases");
        for (int i = 0; i < diseases.length(); i++) {
            ids.put(new JSONObject().put("_disease", diseases.getInt(i)));
            names.put(new JSONObject().put("name", disease(diseases.getInt(i)).getString("name")));
        }
        JSONObject reply = ok();
        String[] fields = {"email", "hash", "userid", "name", "gender", "birthday", "country", "facebook"};
        for (String field : fields) reply.put(field, user.get(field));
        return reply.put("DiseaseUserId", ids).put("DiseaseUserName", names);
    }

    private JSONObject register(JSONObject request) throws JSONException {
        String email = request.optString("email");
        if (find("email", email) != null) return error("This email is already registered");
        String facebook = request.optString("fbkey");
        if (!facebook.isEmpty() && find("facebook", facebook) != null) {
            return error("This Facebook account belongs to another user");
        }
        JSONObject user = new JSONObject().put("userid", nextUserId++).put("email", email)
                .put("hash", request.getString("hash")).put("name", request.getString("name"))
                .put("gender", request.getInt("gender")).put("birthday", request.getString("birthday"))
                .put("country", request.getInt("country")).put("language", request.optInt("language", 2))
                .put("facebook", facebook).put("visits", 0).put("diseases", new JSONArray());
        users.add(user);
        return ok();
    }

    private JSONObject recovery(JSONObject request) throws JSONException {
        JSONObject user = find("email", request.optString("email"));
        if (user == null) return error("No user has this email");
        return ok().put("message", "A new password was sent to " + user.getString("email"));
    }

    /** The studies whose screening rule fits this gender (1 man, 2 woman) and age. */
    private JSONArray screening(int gender, int age) throws JSONException {
        JSONArray fits = new JSONArray();
        for (JSONObject study : studies()) {
            JSONObject rule = study.getJSONObject("screening");
            if ((rule.getInt("gender") == 0 || rule.getInt("gender") == gender)
                    && age >= rule.getInt("from") && age <= rule.getInt("to")) {
                fits.put(new JSONObject().put("study_id", study.getInt("study_id")));
            }
        }
        return fits;
    }

    private int age(JSONObject user) throws JSONException {
        LocalDate birthday = LocalDate.parse(user.getString("birthday"), DateTimeFormatter.ofPattern("yyyy-M-d"));
        return Period.between(birthday, LocalDate.now()).getYears();
    }

    private List<JSONObject> studies() throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray studies = data.getJSONArray("studies");
        for (int i = 0; i < studies.length(); i++) list.add(studies.getJSONObject(i));
        return list;
    }

    private JSONObject study(int id) throws JSONException {
        for (JSONObject study : studies()) {
            if (study.getInt("study_id") == id) return study;
        }
        return null;
    }

    private JSONObject disease(int id) throws JSONException {
        JSONArray diseases = data.getJSONArray("diseases");
        for (int i = 0; i < diseases.length(); i++) {
            if (diseases.getJSONObject(i).getInt("id") == id) return diseases.getJSONObject(i);
        }
        return null;
    }

    private JSONObject userStudy(JSONObject user, int id) throws JSONException {
        for (JSONObject userStudy : userStudies) {
            if (userStudy.getInt("_id") == id && userStudy.getInt("userid") == user.getInt("userid")) return userStudy;
        }
        return null;
    }

    private JSONObject userStudyOf(JSONObject user, int studyId) throws JSONException {
        for (JSONObject userStudy : userStudies) {
            if (userStudy.getInt("_study") == studyId && userStudy.getInt("userid") == user.getInt("userid")) return userStudy;
        }
        return null;
    }

    private JSONObject find(String field, String value) throws JSONException {
        for (JSONObject user : users) {
            if (user.getString(field).equalsIgnoreCase(value)) return user;
        }
        return null;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("result", "ok");
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("result", "error").put("message", message);
    }
}
