/*
 * Stand-in for the app's backend server, used by the tests and the start command: users, share
 * counts, account binding, login, the VIP pages and their orders. It is billing's stand-in too, so
 * it never confirms a payment: every order stays unpaid and nothing credits gold or membership.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StubAccounts {

    /** The membership code the app keeps in its "code" preference: members only. */
    static final String MEMBER = "0012";
    static final String NOT_MEMBER = "0000";
    /** Where the users' QR images and share links are served. */
    static final String SHARE = "http://share.example:5656";

    /** Orders by number: uid, vid, price, payname, key, state (0 unpaid). */
    static final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
    private static int orderCount;

    private StubAccounts() {
    }

    static JSONObject user(long uid) {
        for (Object o : StubServer.seed.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (user.getLongValue("uid") == uid) {
                return user;
            }
        }
        return null;
    }

    /**
     * Keeps a user not seen before from the user record the app posts (it has a uid and a name):
     * gold as posted, no membership, a QR image and share link like the seed's users have.
     */
    static void keep(byte[] body) {
        String text = text(body);
        JSONObject posted = text.startsWith("{") ? JSON.parseObject(text) : null;
        long uid = posted != null && posted.containsKey("uname") ? posted.getLongValue("uid") : 0;
        if (uid == 0 || user(uid) != null) {
            return;
        }
        JSONObject user = new JSONObject(true);
        user.putAll(posted);
        user.put("gold", user.getIntValue("gold"));
        user.remove("vipexpire");
        user.put("qrc", SHARE + "/qr/" + uid + ".png");
        user.put("link", SHARE + "/share?uid=" + uid);
        StubServer.seed.getJSONArray("users").add(user);
        StubServer.files.put("/qr/" + uid + ".png", StubFiles.qr);
    }

    private static JSONObject userNamed(String uname) {
        for (Object o : StubServer.seed.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (uname.equals(user.getString("uname"))) {
                return user;
            }
        }
        return null;
    }

    /** What the app is told of a user: the record without its password, with its membership code. */
    static JSONObject record(JSONObject user) {
        JSONObject record = new JSONObject(true);
        record.putAll(user);
        record.remove("password");
        record.remove("vipexpire");
        record.put("code", user.getLongValue("vipexpire") > System.currentTimeMillis() ? MEMBER : NOT_MEMBER);
        return record;
    }

    /** userinfo: the record of the posted user. */
    static StubFiles.Reply userinfo(byte[] body) {
        JSONObject user = user(JSON.parseObject(text(body)).getLongValue("uid"));
        return user == null ? StubServer.notFound() : StubServer.json(200, record(user));
    }

    /** updategold: keeps the gold balance of the posted user. */
    static StubFiles.Reply updategold(byte[] body) {
        JSONObject posted = JSON.parseObject(text(body));
        JSONObject user = user(posted.getLongValue("uid"));
        if (user == null) {
            return StubServer.notFound();
        }
        user.put("gold", posted.getIntValue("gold"));
        return StubServer.json(200, record(user));
    }

    /** expire: the record of the posted user, or of the user who ordered under the posted key. */
    static StubFiles.Reply expire(byte[] body) {
        Object posted = JSON.parse(text(body));
        long uid = -1;
        if (posted instanceof JSONObject) {
            uid = ((JSONObject) posted).getLongValue("uid");
        } else if (posted instanceof String) {
            for (JSONObject order : orders.values()) {
                if (posted.equals(order.getString("key"))) {
                    uid = order.getLongValue("uid");
                }
            }
        }
        JSONObject user = user(uid);
        return user == null ? StubServer.notFound() : StubServer.json(200, record(user));
    }

    /** vippage/{type}: the plans and payment methods of that page. */
    static StubFiles.Reply vippage(String type) {
        JSONObject page = StubServer.seed.getJSONObject("vippages").getJSONObject(type);
        return page == null ? StubServer.notFound() : StubServer.json(200, page);
    }

    /** pay: opens an unpaid order for a plan of any page and answers its number and payment page. */
    static StubFiles.Reply pay(byte[] body) {
        JSONObject request = JSON.parseObject(text(body));
        JSONObject plan = null;
        JSONObject pages = StubServer.seed.getJSONObject("vippages");
        for (String type : pages.keySet()) {
            for (Object o : pages.getJSONObject(type).getJSONArray("vips")) {
                if (((JSONObject) o).getLongValue("vid") == request.getLongValue("vid")) {
                    plan = (JSONObject) o;
                }
            }
        }
        if (plan == null || user(request.getLongValue("uid")) == null) {
            return StubServer.notFound();
        }
        String orderId = "NO" + (100001 + orderCount++);
        JSONObject order = new JSONObject(true);
        order.put("orderId", orderId);
        order.put("uid", request.getLongValue("uid"));
        order.put("vid", plan.getLongValue("vid"));
        order.put("price", plan.getIntValue("price"));
        order.put("payname", request.getString("payname"));
        order.put("key", request.getString("key"));
        order.put("state", 0);
        orders.put(orderId, order);
        JSONObject reply = new JSONObject(true);
        reply.put("orderId", orderId);
        reply.put("pay", "<html><body><h3>Order " + orderId + "</h3><p>" + plan.getString("name") + ": "
                + plan.getIntValue("price") + "元 by " + request.getString("payname") + "</p></body></html>");
        return StubServer.json(200, reply);
    }

    /** orderquery: the state of an order; billing never confirms one, so it stays 0 (unpaid). */
    static StubFiles.Reply orderquery(byte[] body) {
        JSONObject order = orders.get(JSON.parseObject(text(body)).getString("orderId"));
        if (order == null) {
            return StubServer.notFound();
        }
        JSONObject reply = new JSONObject(true);
        reply.put("orderId", order.getString("orderId"));
        reply.put("state", order.getIntValue("state"));
        return StubServer.json(200, reply);
    }

    /** resetByNick: binds a free login name and a password to the posted uid. */
    static StubFiles.Reply resetByNick(byte[] body) {
        JSONObject request = JSON.parseObject(text(body));
        JSONObject user = user(request.getLongValue("uid"));
        String uname = request.getString("uname");
        JSONObject holder = userNamed(uname);
        if (user == null) {
            return StubServer.json(200, StubServer.error(404, "User not found"));
        }
        if (holder != null && holder != user) {
            return StubServer.json(200, StubServer.error(400, "This account is already bound"));
        }
        user.put("uname", uname);
        user.put("password", request.getString("password"));
        return StubServer.json(200, StubServer.error(200, "Binding succeeded"));
    }

    /** sharecount: how many users the posted user brought (their pid), and the share rewards. */
    static StubFiles.Reply sharecount(byte[] body) {
        long uid = JSON.parseObject(text(body)).getLongValue("uid");
        int count = 0;
        for (Object o : StubServer.seed.getJSONArray("users")) {
            if (((JSONObject) o).getLongValue("pid") == uid) {
                count++;
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("count", count);
        reply.put("shares", StubServer.seed.getJSONArray("shares"));
        return StubServer.json(200, reply);
    }

    /** login: a form with username and password; data is the user's record. */
    static StubFiles.Reply login(byte[] body) {
        Map<String, String> form = form(text(body));
        JSONObject user = form.containsKey("username") ? userNamed(form.get("username")) : null;
        if (user == null || !String.valueOf(form.get("password")).equals(user.getString("password"))) {
            return StubServer.json(200, StubServer.error(400, "Wrong account or password"));
        }
        JSONObject reply = StubServer.error(200, "Login successful");
        reply.put("data", record(user));
        return StubServer.json(200, reply);
    }

    private static String text(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<String, String>();
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }
}
