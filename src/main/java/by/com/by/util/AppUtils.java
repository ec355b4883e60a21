package by.com.by.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.UUID;

import by.com.by.MyApplication;
import by.com.by.po.User;

/**
 * The stored user: AppGlobals.user as JSON, AES-encrypted, under the preference "user".
 */
public class AppUtils {
    public static final String USER_KEY = "YOUR_AES_KEY";

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * A new key for the orders of one purchase page.
     */
    public static String createRequestKey() {
        return UUID.randomUUID().toString();
    }

    /**
     * Takes the user record the server sent, with its membership "code" (the preference the player
     * checks), and stores both.
     */
    public static void updateUser(String json) {
        JSONObject reply = JSON.parseObject(json);
        AppGlobals.user = reply.toJavaObject(User.class);
        SpUtils.put(MyApplication.instance, "code", reply.getString("code"));
        saveUser();
    }

    /**
     * The stored, still encrypted user text; empty before the first save.
     */
    public static String getUserData() {
        return SpUtils.get(MyApplication.instance, "user", "").toString();
    }

    /**
     * The signed-in user; read back from the stored copy when none is set yet.
     */
    public static User getLocalUser() {
        if (AppGlobals.user == null && !getUserData().isEmpty()) {
            try {
                AppGlobals.user = JSON.parseObject(AesUtil.decrypt(getUserData(), USER_KEY), User.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return AppGlobals.user;
    }

    /**
     * Sets the user's gold balance to the new total and stores the user.
     */
    public static void updateGold(int newBalance) {
        AppGlobals.user.setGold(newBalance);
        saveUser();
    }

    public static void saveUser() {
        try {
            SpUtils.put(MyApplication.instance, "user", AesUtil.encrypt(JSON.toJSONString(AppGlobals.user), USER_KEY));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
