/*
 * Keeps the signed-in user and related values in preferences through SpUtils. updateUser and
 * saveUser write the encrypted copy, and getLocalUser reads it back into AppGlobals.user only when
 * that field is empty. updateGold changes the balance locally first, then reports it to the server
 * without waiting for an answer.
 */
package by.com.by.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.UUID;

import android.content.Context;

import by.com.by.MyApplication;
import by.com.by.po.User;

/**
 * The stored user: AppGlobals.user as JSON, AES-encrypted, under the preference "user".
 */
public class AppUtils {
    /**
     * The key passed to AesUtil for both saving and loading; copies saved under a different key no
     * longer load.
     */
    public static final String USER_KEY = "YOUR_AES_KEY";

    /**
     * A shared SimpleDateFormat, which is not thread-safe, so it must be used from one thread at a
     * time.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * A new key for the orders of one purchase page.
     */
    public static String createRequestKey() {
        // A random UUID, so each purchase page gets its own key.
        return UUID.randomUUID().toString();
    }

    /**
     * Takes the user record the server sent, with its membership "code" (the preference the player
     * checks), and stores both.
     */
    public static void updateUser(String json) {
        JSONObject reply = JSON.parseObject(json);
        // The whole record replaces AppGlobals.user, so fields missing from the reply are not
        // carried over from the old user.
        AppGlobals.user = reply.toJavaObject(User.class);
        // The membership code is stored separately from the encrypted user record.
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
        // Preferences are read only when no user is in memory and a stored copy exists; a decrypt
        // or parse failure is printed and leaves the user null.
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
     * The end of launch: the user of an earlier run is read back when launch set none.
     */
    public static void init(Context context) {
        getLocalUser();
    }

    /**
     * The stored map of video ids to counts, as JSON; empty when none is stored.
     */
    public static String getStoredMapJson() {
        return SpUtils.get(MyApplication.instance, "videoMap", "").toString();
    }

    /**
     * Sets the user's gold balance to the new total, stores the user and hands the balance to the
     * server, whose user records would otherwise bring the old one back.
     */
    public static void updateGold(int newBalance) {
        // Requires a signed-in user, since AppGlobals.user is dereferenced without a check.
        AppGlobals.user.setGold(newBalance);
        saveUser();
        // Without appConfig the new balance is kept only locally.
        if (AppGlobals.appConfig != null) {
            // The empty callback ignores both the server's answer and any failure.
            AppGlobals.getInstance().post(MyApplication.instance, AppGlobals.appConfig.getUpdategold(), AppGlobals.user, new DialogCallback() {
            });
        }
    }

    public static void saveUser() {
        try {
            // If encryption fails, the failure is printed and the previously stored copy is left
            // unchanged.
            SpUtils.put(MyApplication.instance, "user", AesUtil.encrypt(JSON.toJSONString(AppGlobals.user), USER_KEY));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
