/*
 * Returns null for a null object, otherwise a new GroupTag whose tag stays unset.
 */
package com.dordatec.client.sina.weibo.openapi;

import org.json.JSONObject;

 public class GroupTag {
    public String tag;

    public static GroupTag parse(JSONObject o) {
        if (o == null) {
            return null;
        }
        return new GroupTag();
    }
}
