/*
 * Posts a request object to the backend as one form field holding its JSON and returns the reply
 * body as text, with every failure turned into null. Each call creates its own client and closes
 * it in finally.
 */
package com.dordatec.client.util;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.CBaseParam;

/**
 * 描述：向后台 POST 请求参数（表单字段 param 为参数对象的JSON），返回应答文本
 */
public class UtilHttp {

	/** 返回应答的文本；连接失败或状态不是200时为null */
	public static String postData(String url, CBaseParam param) {
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			HttpPost post = new HttpPost(url);
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			form.add(new BasicNameValuePair("param", UtilGsonTransform.toJson(param)));
			// UTF-8 form encoding keeps Chinese text in the JSON intact.
			post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
			HttpResponse response = client.execute(post);
			// Any status other than 200, including other 2xx codes, gives null just like a network
			// error, so callers cannot tell the two apart.
			if (response.getStatusLine().getStatusCode() != 200) {
				return null;
			}
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			try {
				// Close errors are swallowed so they cannot replace the result being returned.
				client.close();
			} catch (Exception e) {
			}
		}
	}
}
