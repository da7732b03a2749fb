/*
 * Builds a request body as a JSON object of string fields; setting a key again replaces its value
 * but keeps its first place.
 */
package com.dalnolin.shop.base;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

//请求参数，按加入顺序转成JSON
public class BaseReq {
    private final Map<String, String> map = new LinkedHashMap<>();

    public void setKey(String key, String value) {
        map.put(key, value);
    }

    public String getString() {
        return new Gson().toJson(map);
    }
}
