/*
 * Stand-in for the app's backend server, used by the tests and the start command: what the player
 * reports and asks for. Daily trial views per user (the config's "videonum" a day), watch history,
 * collects, and problem reports with their kinds (the seed's "errors").
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StubPlayer {

    /** Trial views left, by "uid/day". */
    static final Map<String, Integer> trialViews = new HashMap<String, Integer>();
    static final List<JSONObject> history = new ArrayList<JSONObject>();
    static final List<JSONObject> collects = new ArrayList<JSONObject>();
    static final List<JSONObject> reports = new ArrayList<JSONObject>();

    private StubPlayer() {
    }

    /** updatevm: one trial view of the posted user is used; answers how many are left today. */
    static StubFiles.Reply updatevm(byte[] body) {
        long uid = posted(body).getLongValue("uid");
        if (StubAccounts.user(uid) == null) {
            return StubServer.notFound();
        }
        String key = uid + "/" + LocalDate.now();
        Integer left = trialViews.get(key);
        int now = Math.max(0, (left != null ? left : StubServer.seed.getJSONObject("config").getIntValue("videonum")) - 1);
        trialViews.put(key, now);
        return ok(now);
    }

    /** addwh: records that the user watched the video. */
    static StubFiles.Reply addwh(byte[] body) {
        JSONObject entry = posted(body);
        if (StubAccounts.user(entry.getLongValue("uid")) == null || video(entry.getLongValue("videoid")) == null) {
            return StubServer.notFound();
        }
        entry.put("whid", history.size() + 1);
        entry.put("whtime", System.currentTimeMillis());
        history.add(entry);
        return ok(entry.get("whid"));
    }

    /** collects: the posted user's collects, newest first, each with its video. */
    static StubFiles.Reply collects(byte[] body) {
        long uid = posted(body).getLongValue("uid");
        JSONArray list = new JSONArray();
        for (JSONObject collect : collects) {
            if (collect.getLongValue("uid") == uid) {
                list.add(0, collect);
            }
        }
        return ok(list);
    }

    /** addcollect: adds the posted video to the user's collects, once. */
    static StubFiles.Reply addcollect(byte[] body) {
        JSONObject posted = posted(body);
        long uid = posted.getLongValue("uid");
        JSONObject video = video(posted.getLongValue("videoid"));
        if (StubAccounts.user(uid) == null || video == null) {
            return StubServer.notFound();
        }
        for (JSONObject collect : collects) {
            if (collect.getLongValue("uid") == uid && collect.getLongValue("videoid") == video.getLongValue("videoid")) {
                return ok(collect);
            }
        }
        JSONObject collect = new JSONObject(true);
        collect.put("cid", collects.size() + 1);
        collect.put("uid", uid);
        collect.put("videoid", video.getLongValue("videoid"));
        collect.put("video", video);
        collects.add(collect);
        return ok(collect);
    }

    /** errors: the kinds of problem a report may name. */
    static StubFiles.Reply errors() {
        return ok(StubServer.seed.getJSONArray("errors"));
    }

    /** addcorrection: keeps a report on a video; its kinds must be known ones, comma-joined. */
    static StubFiles.Reply addcorrection(byte[] body) {
        JSONObject report = posted(body);
        if (StubAccounts.user(report.getLongValue("uid")) == null || video(report.getLongValue("videoid")) == null) {
            return StubServer.json(200, StubServer.error(400, "Unknown user or video"));
        }
        String eid = report.getString("eid");
        for (String id : eid == null || eid.isEmpty() ? new String[0] : eid.split(",")) {
            if (!knownError(id)) {
                return StubServer.json(200, StubServer.error(400, "Unknown problem type " + id));
            }
        }
        report.put("ctid", reports.size() + 1);
        reports.add(report);
        return ok(report.get("ctid"));
    }

    private static boolean knownError(String id) {
        for (Object o : StubServer.seed.getJSONArray("errors")) {
            if (String.valueOf(((JSONObject) o).getLongValue("eid")).equals(id.trim())) {
                return true;
            }
        }
        return false;
    }

    static JSONObject video(long videoid) {
        for (Object o : StubServer.seed.getJSONArray("videos")) {
            if (((JSONObject) o).getLongValue("videoid") == videoid) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject posted(byte[] body) {
        return JSON.parseObject(new String(body, StandardCharsets.UTF_8));
    }

    private static StubFiles.Reply ok(Object data) {
        JSONObject reply = StubServer.error(200, "ok");
        reply.put("data", data);
        return StubServer.json(200, reply);
    }
}
