/*
 * Gson serializer that writes every Date as a JSON number holding its milliseconds since the
 * epoch.
 */
package com.dordatec.client.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class UtilDateSerializer implements JsonSerializer<Date> {  
    public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {  
        // Example: a Date one second after the epoch is written as 1000.
        return new JsonPrimitive(date.getTime());  
    }  
}
