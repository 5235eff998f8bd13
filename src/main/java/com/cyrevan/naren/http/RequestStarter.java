/*
 * Builds a NetworkParam from a request object, a request type and options, then sets its URL, tag,
 * attachment and timeout. It queues the result with NetTaskManager against a Handler. Every
 * startRequest overload funnels into one of the two that take both attachment and tag, and those
 * call getRequest and then the NetworkParam overload. NO_MESSAGE_TAG marks that no tag was
 * supplied. startUpload follows the same path but first writes a Bitmap to a cache file through
 * getRequest.
 */
package com.cyrevan.naren.http;

import android.graphics.Bitmap;
import android.os.Handler;

import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.utils.ByteUtils;
import com.cyrevan.naren.utils.StringUtils;

import java.io.File;
import java.io.Serializable;

public final class RequestStarter {

    /**
     * Used by getRequest when no options are given, which yields ADD_CANCELSAMET's code as
     * retryCount and sets isAsync to true.
     */
    public static final RequestOptions[] DEFAULT_ADS = {
            RequestOptions.CANCELABLE, RequestOptions.ADD_CANCELSAMET};

    public static NetworkParam getRequest(BaseParam param,
                                          RequestType requestType, Bitmap icon, File cacheDir, RequestOptions[] options) {
        NetworkParam parameter = new NetworkParam(param, requestType);

        if (options == null || options.length == 0) {
            options = DEFAULT_ADS;
        }

        // Options apply in array order, and all four ADD_ options write retryCount, so the last
        // one wins. For example, {ADD_CANCELPRE, ADD_ONORDER} leaves ADD_ONORDER's code.
        for (RequestOptions nop : options) {
            switch (nop) {
                case ADD_CANCELPRE:
                    parameter.retryCount = RequestOptions.ADD_CANCELPRE
                            .getCode();
                    break;
                case ADD_CANCELSAMET:
                    parameter.retryCount = RequestOptions.ADD_CANCELSAMET
                            .getCode();
                    break;
                case ADD_INSERT2HEAD:
                    parameter.retryCount = RequestOptions.ADD_INSERT2HEAD
                            .getCode();
                    break;
                case ADD_ONORDER:
                    parameter.retryCount = RequestOptions.ADD_ONORDER.getCode();
                    break;
                case BLOCK:
                    parameter.followRedirect = true;
                    break;
                case CANCELABLE:
                    parameter.isAsync = true;
                    break;
                default:
                    break;
            }
        }
        // Only when an icon is given is the bitmap written under cacheDir and the file recorded.
        // The shorter overload passes null for both.
        if (icon != null)
            parameter.cacheFile = ByteUtils.getBitmapToFile(icon, cacheDir);
        return parameter;
    }

    public static NetworkParam getRequest(BaseParam param,
                                          RequestType requestType, RequestOptions[] options) {
        return getRequest(param, requestType, null, null, options);
    }

    /**
     * Sentinel compared with equals to mean no tag was given, so nParam.tag keeps whatever value
     * NetworkParam gives it.
     */
    private static final String NO_MESSAGE_TAG = "NO_MESSAGE_1234";

    public static void startRequest(BaseParam param, RequestType requestType,
                                    Handler handler, ApiUrl apiUrlString, int millis) {
        startRequest(param, null, requestType, handler, NO_MESSAGE_TAG,
                apiUrlString, millis);
    }

    public static void startRequest(BaseParam param, RequestType requestType,
                                    Handler handler, ApiUrl apiUrlString, RequestOptions... options) {
        startRequest(param, null, requestType, handler, apiUrlString, options);
    }

    public static void startRequest(BaseParam param, RequestType requestType,
                                    Handler handler, String tag, ApiUrl apiUrlString,
                                    RequestOptions... options) {
        startRequest(param, null, requestType, handler, tag, apiUrlString,
                options);
    }

    public static void startRequest(BaseParam param, Serializable attachment,
                                    RequestType requestType, Handler handler, ApiUrl apiUrlString,
                                    int millis) {
        startRequest(param, attachment, requestType, handler, NO_MESSAGE_TAG,
                apiUrlString, millis);
    }

    public static void startRequest(BaseParam param, Serializable attachment,
                                    RequestType requestType, Handler handler, ApiUrl apiUrlString,
                                    RequestOptions... options) {
        startRequest(param, attachment, requestType, handler, NO_MESSAGE_TAG,
                apiUrlString, options);
    }

    /**
     * millis is both the timeout and an option selector. Only 10001 picks BLOCK and CANCELABLE,
     * which set followRedirect and isAsync to true. Any other value passes null, so DEFAULT_ADS
     * apply.
     */
    public static void startRequest(BaseParam param, Serializable attachment,
                                    RequestType requestType, Handler handler, String tag,
                                    ApiUrl apiUrlString, int millis) {
        RequestOptions ads[] = null;
        switch (millis) {
            case 10001:
                ads = new RequestOptions[]{RequestOptions.BLOCK,
                        RequestOptions.CANCELABLE};
                break;
        }
        NetworkParam nParam = getRequest(param, requestType, ads);
        if (!NO_MESSAGE_TAG.equals(tag)) {
            nParam.tag = tag;
        }
        // This overload builds the URL from the base URL plus the endpoint path only and never
        // appends toGetUrlParam().
        nParam.url = ApiUrl.COMMON_URL.getValue() + apiUrlString.getValue();
        nParam.attachment = attachment;
        nParam.timeout = millis;
        startRequest(nParam, handler);
    }

    public static void startRequest(BaseParam param, Serializable attachment,
                                    RequestType requestType, Handler handler, String tag,
                                    ApiUrl apiUrlString, RequestOptions... options) {
        NetworkParam nParam = getRequest(param, requestType, options);
        // A tag that fails StringUtils.isNotNull, or that equals the sentinel, is not copied.
        if (StringUtils.isNotNull(tag) && !NO_MESSAGE_TAG.equals(tag)) {
            nParam.tag = tag;
        }
        // For GET requests the parameters travel in the URL, so toGetUrlParam() is appended after
        // the endpoint path.
        if (param.isGet()) {
            nParam.url = ApiUrl.COMMON_URL.getValue() + apiUrlString.getValue()
                    + param.toGetUrlParam();
        } else {
            nParam.url = ApiUrl.COMMON_URL.getValue() + apiUrlString.getValue();
        }
        nParam.attachment = attachment;
        startRequest(nParam, handler);
    }

    /**
     * Every path in this class ends here, handing the task and its handler to the NetTaskManager
     * singleton.
     */
    public static void startRequest(NetworkParam net, Handler handler) {
        NetTaskManager.getInstance().addTask(net, handler);
    }

    public static void startUpload(BaseParam param, RequestType requestType,
                                   Handler handler, String tag, ApiUrl apiUrlString, Bitmap bitmap,
                                   File cacheDir, RequestOptions... options) {
        NetworkParam nParam = getRequest(param, requestType, bitmap, cacheDir,
                options);
        // Unlike startRequest, this does not filter out the sentinel, so any tag passing isNotNull
        // is set.
        if (StringUtils.isNotNull(tag)) {
            nParam.tag = tag;
        }
        nParam.url = ApiUrl.COMMON_URL.getValue() + apiUrlString.getValue();
        // Uploads always carry a null attachment.
        nParam.attachment = null;
        startRequest(nParam, handler);
    }
}
