/*
 * Performs one blocking form POST per call and reads the whole reply as UTF-8 text; loginVerify
 * and rechargeOrder call it off the UI thread.
 */
package com.galtalix.platform.overseasfc.web;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class HttpConnection {

	/**
	 * Posts the pairs as a UTF-8 form and returns the response body; a status other than 200 is an
	 * IOException.
	 */
	public static String syncConnect(String url, List<NameValuePair> pairs) throws IOException {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : pairs) {
			// A null value is sent as empty, so the server gets name= rather than the text null.
			String value = pair.getValue() == null ? "" : pair.getValue();
			// Pairs are joined in list order with &; a=1 and b=x y become a=1&b=x+y, since
			// URLEncoder encodes a space as +.
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), "UTF-8"))
					.append('=').append(URLEncoder.encode(value, "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Milliseconds: 10 s to connect and 20 s for each read; a timeout surfaces as an
			// IOException.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
