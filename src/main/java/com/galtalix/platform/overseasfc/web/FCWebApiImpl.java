/*
 * Sends signed form POSTs to the server and turns the JSON replies into results or FCException
 * errors. A public call builds a PostMethod, which puts the common fields first. It then hands the
 * PostMethod to execute, which posts synchronously through HttpConnection, URL-decodes and parses
 * the body, and checks the return code. One shared instance is created eagerly and reached through
 * instance().
 */
package com.galtalix.platform.overseasfc.web;

import android.util.Log;

import com.galtalix.platform.overseasfc.FCCommonData;
import com.galtalix.platform.overseasfc.crypto.MD5;
import com.galtalix.platform.overseasfc.utils.JSONUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FCWebApiImpl implements FCWebApi {

    private FCWebApiImpl() {

    }

    private static final String TAG = "FCWebApiImpl";
    /**
     * Created when the class loads, so instance() needs no locking.
     */
    private static FCWebApiImpl instance = new FCWebApiImpl();

    public static FCWebApiImpl instance() {
        return instance;
    }


    private JSONObject execute(PostMethod method) throws FCException {
        return execute(method, method.getRequestParamList());
    }

    /**
     * Unknown hosts and other IO failures become the shared FCException.CONNECT, and a non-OK
     * reply carries the server's code and message. An FCException is rethrown unchanged so the
     * catch-all below does not rewrap it, while any other exception keeps only its message.
     */
    private JSONObject execute(PostMethod method, List<NameValuePair> list) throws FCException {
        String responseBody = null;
        JSONObject jsonObject = new JSONObject();
        try {
            responseBody = HttpConnection.syncConnect(method.getUrl(), list);
            // The whole body is URL-decoded before parsing, so percent-escapes and plus signs in
            // the reply become literal characters and spaces first.
            jsonObject = JSONUtils.build(URLDecoder.decode(responseBody, "utf-8"));
            if (!isOK(jsonObject)) {
                throw new FCException(JSONUtils.getInt(jsonObject, RETURN_CODE), JSONUtils.getString(jsonObject, RETURN_MESSAGE));
            }
        } catch (UnknownHostException e) {
            throw FCException.CONNECT;
        } catch (IOException e) {
            throw FCException.CONNECT;
        } catch (FCException e) {
            throw e;
        } catch (Exception e) {
            throw new FCException(e.getMessage());
        }
        return jsonObject;
    }

    private JSONObject executeWithoutDecode(PostMethod method, List<NameValuePair> list) throws FCException {
        String responseBody = null;
        JSONObject jsonObject = new JSONObject();
        try {
            responseBody = HttpConnection.syncConnect(method.getUrl(), list);
            // Parses the raw body with no URL-decoding step.
            jsonObject = JSONUtils.build(responseBody);
            if (!isOK(jsonObject)) {
                throw new FCException(JSONUtils.getInt(jsonObject, RETURN_CODE), JSONUtils.getString(jsonObject, RETURN_MESSAGE));
            }
        } catch (UnknownHostException e) {
            throw FCException.CONNECT;
        } catch (IOException e) {
            throw FCException.CONNECT;
        } catch (Exception e) {
            throw new FCException(e.getMessage());
        }
        return jsonObject;
    }


    private boolean isOK(JSONObject jsonObject) {
        return JSONUtils.getInt(jsonObject, RETURN_CODE) == RETURN_CODE_OK;
    }

    @Override
    public JSONObject localLogin(String deviceId) throws FCException {

        // The signature is the MD5 of the argument followed by appKey, so argument abc with key k
        // signs abck. The DEVICE_ID field itself is filled from FCCommonData.uniqueKey.
        String enc = String.format("%s%s", deviceId, FCCommonData.appKey);
        String sign = MD5.encode(enc);
        PostMethod method = new PostMethod(FCCommonData.url + "/game/appcenter/platformregster");
        NameValuePair appId = new BasicNameValuePair(APP_ID, FCCommonData.appId);
        NameValuePair uniqueKey = new BasicNameValuePair(DEVICE_ID, FCCommonData.uniqueKey);
        NameValuePair signPair = new BasicNameValuePair(SIGN, sign);
        Log.e(TAG, "FCLocalLogin:" + FCCommonData.url + "/game/appcenter/platformregster");
        method.setRequestBody(new NameValuePair[]{appId, uniqueKey, signPair});
        return execute(method);
    }

}
