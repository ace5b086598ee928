// Stand-in for the JSON array type named com.b.a.b_2 (no registry serves it): a fastjson JSONArray
// (so a List) whose object elements come back as e.
package com.b.a;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class b_2 extends JSONArray {

    public b_2() {
        super();
    }

    b_2(List<Object> list) {
        super(list);
    }

    static b_2 of(JSONArray array) {
        if (array == null || array instanceof b_2) {
            return (b_2) array;
        }
        return new b_2(array);
    }

    /** The object at index, or null. */
    public e a(int index) {
        return e.of(getJSONObject(index));
    }
}
