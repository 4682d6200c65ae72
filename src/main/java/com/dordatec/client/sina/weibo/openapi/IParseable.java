/*
 * Declares parsing from either raw text or an already built JSONObject.
 */
package com.dordatec.client.sina.weibo.openapi;

import org.json.JSONObject;

public interface IParseable {

    Object parse(String in);

    Object parse(JSONObject in);

}
