/*
 * Converts between JSON text and objects with Gson, building a new Gson on every call with a type
 * adapter registered for Date. Each method returns null for null input, and it also returns null
 * when Gson or the cast throws, logging the exception message instead of rethrowing. fromJson and
 * toJson use DateAdapter, toJSON uses UtilDateSerializer, and getEntity, getSerializable and
 * getParam use UtilDateDeserializer. Those last three differ only in the type they cast the parsed
 * result to.
 */
package com.dordatec.client.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.Date;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.CBaseResult;

public class UtilGsonTransform {	
	
	public static CBaseResult fromJson(String gsonStr,Class classOfT){
		CBaseResult param = null;
		if(gsonStr==null) return null;
		try {
			GsonBuilder builder =new GsonBuilder();
			        builder.registerTypeAdapter(Date.class,new DateAdapter());
			        Gson gson=builder.create();
			        // The raw Class makes Gson return Object, so the cast to CBaseResult happens
			        // here; a class that is not a CBaseResult throws ClassCastException inside the
			        // try and the caller gets null.
			        param = (CBaseResult) gson.fromJson(gsonStr,classOfT);
		} catch (Exception e) {
			Log.e("TEST", " exception , "+e.getMessage());
		}
		return param;
	}
	public static CBaseResult getEntity(String gsonStr, final Class clazz) {
		CBaseResult param = null;
		if(gsonStr==null) return null;
		try {
			// Logs the full incoming JSON at verbose level on every call, as getSerializable and
			// getParam also do.
			Log.v("TAG", "gson = "+gsonStr);
			GsonBuilder builder =new GsonBuilder().
					registerTypeAdapter(Date.class,new UtilDateDeserializer());
			Gson gson=builder.create();
			param = (CBaseResult) gson.fromJson(gsonStr,clazz);
		} catch (Exception e) {
			Log.e("json", " exception , "+e.getMessage());
		}
		return param;
	}
	public static Serializable getSerializable(String gsonStr, final Class clazz) {
		Serializable param = null;
		if(gsonStr==null) return null;
		try {
			Log.v("TAG", "gson = "+gsonStr);
			GsonBuilder builder =new GsonBuilder().
					registerTypeAdapter(Date.class,new UtilDateDeserializer());
			Gson gson=builder.create();
			param = (Serializable) gson.fromJson(gsonStr,clazz);
		} catch (Exception e) {
			Log.e("json", " exception , "+e.getMessage());
		}
		return param;
	}
	public static String toJson(Object o){
		String str=null;
		if (o==null) return null;
		try {
			GsonBuilder builder = new GsonBuilder();
			        builder.registerTypeAdapter(Date.class, new DateAdapter());
			        Gson gson=builder.create();
					str=gson.toJson(o);
		} catch (Exception e) {
			Log.e("TEST", " exception , "+e.getMessage());
		}	
		return str;
	}
	public static String toJSON( final Object entity) {
		String json = null;
		if (entity==null) return null;
		try {
			GsonBuilder builder = new GsonBuilder().registerTypeAdapter(Date.class, new UtilDateSerializer());
			// The registered UtilDateSerializer takes precedence for java.util.Date fields, so
			// those are written as millisecond numbers rather than in this pattern.
			builder.setDateFormat("yyyy-MM-dd");
			Gson gson=builder.create();
			json=gson.toJson(entity);
		} catch (Exception e) {
			Log.e("json", " exception , "+e.getMessage());
		}
		return json;
	}


	public static CBaseParam getParam(String gsonStr, final Class clazz) {
		CBaseParam param = null;
		if(gsonStr==null) return null;
		try {
			Log.v("TAG", "gson = "+gsonStr);
			GsonBuilder builder =new GsonBuilder().
					registerTypeAdapter(Date.class,new UtilDateDeserializer());
			Gson gson=builder.create();
			param = (CBaseParam) gson.fromJson(gsonStr,clazz);
		} catch (Exception e) {
			Log.e("json", " exception , "+e.getMessage());
		}
		return param;
	}
}
