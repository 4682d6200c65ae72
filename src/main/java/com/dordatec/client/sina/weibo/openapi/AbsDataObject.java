/*
 * Turns a JSON string into a JSONObject and hands it to parse(JSONObject), which in this base
 * returns null, so a subclass has to supply the real mapping.
 */
package com.dordatec.client.sina.weibo.openapi;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AbsDataObject implements IParseable{

    @Override
    public Object parse(String in) {
        Object o = null;
        if (!TextUtils.isEmpty(in)) {
            try {
                JSONObject jo = new JSONObject(in);
                o = parse(jo);
            } catch (JSONException e) {
                // Malformed text only prints the stack trace, so the caller gets null, just as for
                // null or empty input.
                e.printStackTrace();
            }
        }
        return o;
    }
    
    @Override
    public Object parse(JSONObject jo) {
        return null;
    }

}
