// Stand-in for the JSON facade named com.b.a.a_2 (no registry serves it): hands on to fastjson's JSON.
package com.b.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class a_2 {

    /**
     * Parses text holding a JSON object; null for null, empty or any text that isn't one.
     */
    public static e b(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        final Object value;
        try {
            value = JSON.parse(text);
        } catch (RuntimeException ex) {
            return null;
        }
        return value instanceof JSONObject ? e.of((JSONObject) value) : null;
    }
}
