package by.com.by.util;

import com.alibaba.fastjson.JSON;

import by.com.by.MyApplication;

/**
 * The stored user: AppGlobals.user as JSON, AES-encrypted, under the preference "user".
 */
public class AppUtils {
    public static final String USER_KEY = "YOUR_AES_KEY";

    /**
     * The stored, still encrypted user text; empty before the first save.
     */
    public static String getUserData() {
        return SpUtils.get(MyApplication.instance, "user", "").toString();
    }

    public static void saveUser() {
        try {
            SpUtils.put(MyApplication.instance, "user", AesUtil.encrypt(JSON.toJSONString(AppGlobals.user), USER_KEY));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
