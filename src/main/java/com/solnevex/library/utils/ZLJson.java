/*
 * Thin wrappers over fastjson that turn parse failures into fallback values instead of exceptions.
 * Each one prints the stack trace, then returns an empty Result, an empty list, or null from
 * either bean overload.
 */
package com.solnevex.library.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.solnevex.library.bean.Result;

import java.util.ArrayList;
import java.util.List;

public class ZLJson {

	public static  <T> Result<T> page(String json, Class<T> cls) {
		Result<T> entity;
		try {
			// The anonymous TypeReference subclass, given cls, supplies the concrete type for T,
			// so the Result's generic content is deserialized as cls rather than left as generic
			// JSON.
			entity = JSON.parseObject(json, new TypeReference<Result<T>>(cls){});
		}catch (Exception e){
			e.printStackTrace();
			return new Result<>();
		}

		return entity;
	}

	public static  <T> List<T> list(String json, Class<T> cls) {
		List<T> entity;
		try {
			entity = JSON.parseArray(json, cls);
		}catch (Exception e){
			e.printStackTrace();
			return new ArrayList<>();
		}

		return entity;
	}

	public static <T> T bean(String json, Class<T> clss){
		T entity;
		try {
			entity = JSONObject.parseObject(json, clss);
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
		return entity;
	}

	public static JSONObject bean(String json){
		JSONObject entity;
		try {
			entity = JSONObject.parseObject(json);
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
		return entity;
	}



}
