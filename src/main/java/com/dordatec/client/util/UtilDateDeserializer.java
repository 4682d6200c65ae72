package com.dordatec.client.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads a Date written by UtilDateSerializer: milliseconds since the epoch.
 */
public class UtilDateDeserializer implements JsonDeserializer<Date> {
	public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
		return new Date(json.getAsJsonPrimitive().getAsLong());
	}
}
