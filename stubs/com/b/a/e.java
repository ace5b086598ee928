// Stand-in for the JSON object type named com.b.a.e (no registry serves it): a fastjson JSONObject
// whose nested objects and arrays come back as e and b_2.
package com.b.a;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class e extends JSONObject {

    public e() {
        super();
    }

    e(Map<String, Object> map) {
        super(map);
    }

    static e of(JSONObject object) {
        if (object == null || object instanceof e) {
            return (e) object;
        }
        return new e(object.getInnerMap());
    }

    /** The object under key, or null. */
    public e d(String key) {
        return of(getJSONObject(key));
    }

    /** The array under key, or null. */
    public b_2 e(String key) {
        return b_2.of(getJSONArray(key));
    }

    public int g(String key) {
        return getIntValue(key);
    }

    public double i(String key) {
        return getDoubleValue(key);
    }

    public String j(String key) {
        return getString(key);
    }

    public boolean f(String key) {
        return getBooleanValue(key);
    }

    public e a(String key, Object value) {
        put(key, value);
        return this;
    }
}
