/*
 * Stores strings and Gson-serialized objects in one private preferences file so values survive app
 * restarts. Writes use apply() and so finish asynchronously.
 */
package com.dalnolin.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    //不存在时返回""
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    //以Gson的JSON保存对象
    public static void setObject(Context context, String key, Object object) {
        setString(context, key, new Gson().toJson(object));
    }

    //不存在时返回null
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = getString(context, key);
        // A missing key and a saved empty string both give null here.
        return json.isEmpty() ? null : new Gson().fromJson(json, clazz);
    }

    public static void clear(Context context) {
        // Removes every key in the file, not only the signed-in user's.
        getSp(context).edit().clear().apply();
    }
}
