/*
 * Holds the form-field names and response keys used by the web layer, and declares its one remote
 * call, localLogin. PostMethod takes TIME, PLATFORM, SDK_VERSION and MODE from here for the fields
 * it adds to every request. FCWebApiImpl reads RETURN_CODE and RETURN_MESSAGE from each JSON
 * reply.
 */
package com.galtalix.platform.overseasfc.web;

import org.json.JSONObject;

public interface FCWebApi {

    public static final String ACTIVATION_CODE = "code";
    public static final String APP_ID = "AppId";
    public static final String USER_ID = "Uin";
    public static final String SESSION_ID = "SessionId";
    public static final String SUBJECT = "subject";
    public static final String EXTDATA = "extdata";
    public static final String PRICE = "price";
    public static final String SIGN = "sign";
    public static final String RETURN_MESSAGE = "msg";
    public static final String BODY = "body";
    public static final String TIME = "time";
    public static final String DEVICE_ID = "mguid";
    public static final String RETURN_CODE = "res";
    /**
     * A reply counts as successful only when its RETURN_CODE field equals this value; any other
     * code is turned into an FCException carrying the server's message.
     */
    public static final int RETURN_CODE_OK = 1;
    public static final String DATA = "data";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String ORDER_ID = "orderid";
    public static final String PLATFORM = "platform";
    public static final String SDK_VERSION = "sdkVersion";
    public static final String MODE = "mode";
    public static final String REPASSWORD = "repassword";
    public static final String REGISTMSG = "registmsg";
    public static final String EMAIL = "email";
    public static final String NEED_ACTIVE_KEY = "needactive";

    public static final String PAY_CHANNEL = "way";
    public static final String CARD_TYPE = "FrpId";
    public static final String CARD_NO = "cardNos";
    public static final String CARD_PWD = "cardPwds";
    public static final String CARD_AMOUNT = "cardAmts";

    /**
     * Returns the parsed JSON reply on success and throws FCException on a network or server
     * failure.
     */
    JSONObject localLogin(String sign) throws FCException;
}
