/*
 * Gson adapter registered for Date. serialize writes getTime as a JSON number, and deserialize
 * chooses how to read the value by the kind of primitive it receives.
 */
package com.dordatec.client.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads a Date from epoch milliseconds or from "yyyy-MM-dd HH:mm:ss" text, and writes it as
 * epoch milliseconds.
 */
public class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

	public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
		return new JsonPrimitive(date.getTime());
	}

	public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		JsonPrimitive value = json.getAsJsonPrimitive();
		// Numbers are taken as epoch milliseconds, so 0 gives 1970-01-01 00:00:00 UTC.
		if (value.isNumber()) {
			return new Date(value.getAsLong());
		}
		try {
			// Text is parsed in the device's default time zone, and text that fails to parse is
			// rethrown as JsonParseException. A JSON object or array fails earlier, in
			// getAsJsonPrimitive.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value.getAsString());
		} catch (ParseException e) {
			throw new JsonParseException(e);
		}
	}
}
