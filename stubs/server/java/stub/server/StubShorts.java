/*
 * Stand-in for the app's backend server, used by the tests and the start command: the short videos
 * (the feed, by label, a user's collects and collecting one) and the live platforms and rooms, from
 * the seed. Collects are kept per user for as long as the server runs.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves short-video and live-room replies out of StubServer.seed, with collects held in a static
 * map keyed by uid. The three list handlers gather mvids (all of them, those whose comma-split
 * labels include the posted one, or the user's collects) and hand them to page, which skips
 * (pageindex-1)*pagesize ids, clamped to the list, and copies each seed video with labels as a
 * list and the asking uid's collect or null. Collecting a known video twice returns the first
 * record, and mcid counts up across all users.
 */
final class StubShorts {

    /** Collects by uid, newest first: mcid, mvid, uid. */
    static final Map<Long, List<JSONObject>> collects = new HashMap<Long, List<JSONObject>>();
    private static long collectCount;

    private StubShorts() {
    }

    /** shortvideos: a page of every short video. */
    static StubFiles.Reply shortvideos(byte[] body) {
        JSONObject request = JSON.parseObject(text(body));
        List<Long> ids = new ArrayList<Long>();
        for (Object o : StubServer.seed.getJSONArray("shortvideos")) {
            ids.add(((JSONObject) o).getLongValue("mvid"));
        }
        return page(request, ids);
    }

    /** shortvideosforlabel: a page of the short videos carrying the posted label. */
    static StubFiles.Reply forLabel(byte[] body) {
        JSONObject request = JSON.parseObject(text(body));
        List<Long> ids = new ArrayList<Long>();
        for (Object o : StubServer.seed.getJSONArray("shortvideos")) {
            JSONObject video = (JSONObject) o;
            if (labels(video).contains(request.getString("labels"))) {
                ids.add(video.getLongValue("mvid"));
            }
        }
        return page(request, ids);
    }

    /** myshortcollects: a page of the posted user's collects, newest first. */
    static StubFiles.Reply myCollects(byte[] body) {
        JSONObject request = JSON.parseObject(text(body));
        List<Long> ids = new ArrayList<Long>();
        for (JSONObject collect : collectsOf(request.getLongValue("uid"))) {
            ids.add(collect.getLongValue("mvid"));
        }
        return page(request, ids);
    }

    /** shortcollect: the posted user collects the posted video, once; answers the collect. */
    static StubFiles.Reply collect(byte[] body) {
        JSONObject request = JSON.parseObject(text(body));
        long uid = request.getLongValue("uid");
        long mvid = request.getLongValue("mvid");
        if (video(mvid) == null) {
            return StubServer.notFound();
        }
        JSONObject collect = collectOf(uid, mvid);
        if (collect == null) {
            collect = new JSONObject(true);
            collect.put("mcid", ++collectCount);
            collect.put("mvid", mvid);
            collect.put("uid", uid);
            collectsOf(uid).add(0, collect);
        }
        return StubServer.json(200, collect);
    }

    /** liveapp: the live platforms, each with the address of its rooms. */
    static StubFiles.Reply liveapp() {
        JSONObject reply = new JSONObject(true);
        reply.put("pingtai", StubServer.seed.getJSONArray("liveapps"));
        return StubServer.json(200, reply);
    }

    /** lives/{platform}: the rooms of a platform, each with its stream address. */
    static StubFiles.Reply lives(String platform) {
        JSONArray rooms = StubServer.seed.getJSONObject("lives").getJSONArray(platform);
        if (rooms == null) {
            return StubServer.notFound();
        }
        JSONObject reply = new JSONObject(true);
        reply.put("zhubo", rooms);
        return StubServer.json(200, reply);
    }

    /** The videos of the posted page (1-based pageindex, pagesize), as the posted user sees them. */
    private static StubFiles.Reply page(JSONObject request, List<Long> ids) {
        long uid = request.getLongValue("uid");
        int size = request.getIntValue("pagesize");
        int from = Math.min(ids.size(), Math.max(0, request.getIntValue("pageindex") - 1) * size);
        JSONArray reply = new JSONArray();
        for (Long mvid : ids.subList(from, Math.min(ids.size(), from + size))) {
            JSONObject video = new JSONObject(true);
            video.putAll(video(mvid));
            video.put("label", labels(video));
            video.put("shortcollect", collectOf(uid, mvid));
            reply.add(video);
        }
        return StubServer.json(200, reply);
    }

    private static JSONObject video(long mvid) {
        for (Object o : StubServer.seed.getJSONArray("shortvideos")) {
            if (((JSONObject) o).getLongValue("mvid") == mvid) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static List<String> labels(JSONObject video) {
        return Arrays.asList(video.getString("labels").split(","));
    }

    private static List<JSONObject> collectsOf(long uid) {
        List<JSONObject> list = collects.get(uid);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            collects.put(uid, list);
        }
        return list;
    }

    private static JSONObject collectOf(long uid, long mvid) {
        for (JSONObject collect : collectsOf(uid)) {
            if (collect.getLongValue("mvid") == mvid) {
                return collect;
            }
        }
        return null;
    }

    private static String text(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }
}
