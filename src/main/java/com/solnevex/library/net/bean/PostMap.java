/*
 * HashMap for request bodies whose put turns collections and other Serializable values into
 * fastjson's JSON form before storing them.
 */
package com.solnevex.library.net.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PostMap extends HashMap<String, Object> {
    @Override
    public Object put(String key, Object o) {
        // Order matters: String, object arrays, int[] and long[] are Serializable too, but they
        // are caught first and stored unchanged; null matches no branch and is stored as null.
        if (o instanceof String) {

        } else if (o instanceof List) {//List、
            o = JSON.toJSON(o);
        } else if (o instanceof Map) {// Map、
            o = JSON.toJSON(o);
        } else if (o instanceof Set) {// Set
            o = JSON.toJSON(o);
        } else if (o instanceof Object[]) {//数组

        } else if (o instanceof int[]) {//int[] 可实现序列化
        } else if (o instanceof long[]) {//long[]可实现序列化
        } else if (o instanceof Serializable) {
            o = JSON.toJSON(o);
        }
        return super.put(key, o);
    }
}
