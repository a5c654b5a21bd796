/*
 * Static helpers that make blocking HTTP GET and POST calls and return the response body as one
 * string, or null when the request fails. The Map overloads turn entries into name-value pairs and
 * hand them to the List overloads, which URL-encode the pairs as UTF-8 and send them over
 * HttpURLConnection. The String-body POST uses Apache DefaultHttpClient instead, and the
 * byte-array POST sends raw octet-stream data.
 */
package com.evletix.mzsdk.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * HTTP读取类，同步执行
 *
 */
public class MZHttpUtils {
	
	/**
	 * 获取字符串内容
	 * @param url
	 * @param params
	 * @return
	 */
	public static String httpGet(String url, List<NameValuePair> params) {
		String urlparam = params != null ? URLEncodedUtils.format(params, "UTF-8") : "";
		
		
		url = url + "?" + urlparam;
		
		String result = null;
		
		InputStreamReader in = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) (new URL(url)).openConnection();
			
			in = new InputStreamReader(conn.getInputStream());
		
			BufferedReader buffer = new BufferedReader(in);
			StringBuffer strBuffer = new StringBuffer();
			
			String line;
			// readLine drops line breaks, so a body of "ab\ncd" comes back as "abcd".
			while ((line = buffer.readLine()) != null) {
				strBuffer.append(line);
			}
			
			result = strBuffer.toString();
			
		} catch (Exception e) {
			// Any failure is printed and leaves result null, including an error status of 400 or
			// above, which makes getInputStream throw.
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (in != null) {
				try {
					in.close();
					in = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * 获取字符串内容
	 * @param url
	 * @param params
	 * @return
	 */
	public static String httpGet(String url, Map<String, String> params) {
		
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		if (params != null) {
			Set<String> keys = params.keySet();
			// Pairs follow the map's key iteration order, so a HashMap gives no fixed parameter
			// order.
			for (String key : keys) {
				list.add(new BasicNameValuePair(key, params.get(key)));
			}
		}
		return httpGet(url, list);
		
	}
	
	/**
	 * post获取字符串内容
	 * @param url
	 * @param params
	 * @return
	 */
	public static String httpPost(String url, String params) {
		
		String result = null;
		try {
			// A new client is built on each call, so no connection or cookie state carries over
			// between calls.
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new StringEntity(params, "UTF-8"));

			HttpResponse stHttpResponse = httpclient.execute(httppost);

			int responseCode = stHttpResponse.getStatusLine().getStatusCode();
			Log.i("MZSDK", "getorderid retcode:"
					+ responseCode);

			// Only status 200 returns the entity text, and any other code or exception leaves
			// result null; unlike the connection-based methods, EntityUtils keeps line breaks.
			if (responseCode == 200) {
				result = EntityUtils.toString(stHttpResponse.getEntity(), "UTF-8");
				Log.i("MZSDK", "getorderid result:" + result);
			}
		} catch (Exception e) {
			Log.i("MZSDK", "httpPost Exception e:"
					+ e.getMessage());
			e.printStackTrace();
		}
		
		Log.i("MZSDK", "httpPost return result:" + result);
		
		return result;
		
	}
	
	/**
	 * 获取字符串内容
	 * @param url
	 * @param params
	 * @return
	 */
	public static String httpPost(String url, List<NameValuePair> params) {
		
		// Uses the same encoding as httpGet, but the pairs go in the request body instead of the
		// URL; null params send an empty body.
		String urlparam = params != null ? URLEncodedUtils.format(params, "UTF-8") : "";
		
		String result = null;
		
		InputStreamReader in = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) (new URL(url)).openConnection();
			
			
			conn.setDoInput(true);  
	        conn.setDoOutput(true);  
	        conn.setRequestMethod("POST");  
	        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");  
	        conn.setRequestProperty("Charset", "utf-8");  
			
			DataOutputStream dataout = new DataOutputStream(
					conn.getOutputStream());
			
			// writeBytes keeps only the low byte of each char, which is enough because URL-encoded
			// text is ASCII.
			dataout.writeBytes(urlparam);                                                                                                                                                                             
			dataout.flush();
			dataout.close();

			in = new InputStreamReader(conn.getInputStream());
			
			BufferedReader buffer = new BufferedReader(in);
			StringBuffer strBuffer = new StringBuffer();
			
			String line;
			while ((line = buffer.readLine()) != null) {
				strBuffer.append(line);
			}
			
			result = strBuffer.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (in != null) {
				try {
					in.close();
					in = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * 获取字符串内容
	 * @param url
	 * @param params
	 * @return
	 */
	public static String httpPost(String url, Map<String, String> params) {
		
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                list.add(new BasicNameValuePair(key, params.get(key)));
            }
        }
        return httpPost(url, list);
	}
	
	/**
	 * 获取字符串内容
	 * @param url
	 * @param jsonStr
	 * @return
	 */
	public static String httpPost(String url, byte[] jsonStr) {
		String result = null;
		HttpURLConnection conn = null;
		
		try {
			URL serverUrl = new URL(url);
			
			Log.d("mzsdk", "httpPost = " + url);
			
			conn = (HttpURLConnection)serverUrl.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			// The bytes are written unchanged under the octet-stream type; a null array throws
			// inside the try, so the method returns null.
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			
			OutputStream out = conn.getOutputStream();
			out.write(jsonStr);
			out.flush();
			out.close();
			
			BufferedReader buffer = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			StringBuffer strBuffer = new StringBuffer();
			
			String line;
			while ((line = buffer.readLine()) != null) {
				strBuffer.append(line);
			}
			
			result = strBuffer.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		
		return result;
	}
}
