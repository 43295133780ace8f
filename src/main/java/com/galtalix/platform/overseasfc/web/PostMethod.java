/*
 * Holds the target URL and form fields for one POST and adds the common fields every request
 * carries. setRequestBody must run before getRequestParamList, which otherwise returns null.
 */
package com.galtalix.platform.overseasfc.web;

import com.galtalix.platform.core.utils.date.DateUtil;
import com.galtalix.platform.overseasfc.FCCommonData;
import com.galtalix.platform.overseasfc.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PostMethod {

    private String url;

    private List<NameValuePair> list;

    public PostMethod(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each call builds a new list, so earlier fields are dropped. Time, platform, SDK version and
     * mode come first, followed by the caller's pairs added by CollectionUtils.addToList.
     */
    public void setRequestBody(NameValuePair[] property) {
        this.list = new ArrayList<NameValuePair>();
        NameValuePair nameTime = new BasicNameValuePair(FCWebApi.TIME, getTime());
        NameValuePair platFormValue = new BasicNameValuePair(FCWebApi.PLATFORM, "android");
        NameValuePair sdkVersion = new BasicNameValuePair(FCWebApi.SDK_VERSION, FCCommonData.VERSION);
        NameValuePair modeValue = new BasicNameValuePair(FCWebApi.MODE, FCCommonData.mode);
        list.add(nameTime);
        list.add(platFormValue);
        list.add(sdkVersion);
        list.add(modeValue);
        CollectionUtils.addToList(property, list);
    }

    public List<NameValuePair> getRequestParamList() {
        return list;
    }

    private String getTime() {
        // Formats the current time in GMT+8 with a pattern that stops at seconds, parses it back
        // and returns the epoch milliseconds as text. The milliseconds are zeroed, so 12:00:05.789
        // yields the count for 12:00:05.000.
        return String.valueOf(DateUtil.parseStringToDate(DateUtil.formatDateToString(new Date(),
                TimeZone.getTimeZone("GMT+8:00"), "MM-dd-yyyy HH:mm:ss"), TimeZone.getTimeZone("GMT+8:00"),
                "MM-dd-yyyy HH:mm:ss").getTime());
    }

}
