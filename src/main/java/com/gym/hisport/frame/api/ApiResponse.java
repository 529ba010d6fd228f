/*
 * Turns one raw HTTP body into a result. parseBody trims the body and, when it looks like JSON,
 * tokenizes it. parseResponse reads the error_code, error_desc and data envelope, converts data
 * into a model object when it can, and posts itself to MessageCenter with message 999 whether
 * parsing succeeded or failed. deliver then hands the stored outcome to the ApiCallback.
 * errorCode, errorDesc and data are the state the two steps share, so deliver only means something
 * after parseResponse has run.
 */
package com.gym.hisport.frame.api;

import com.gym.hisport.frame.base.BaseApplication;
import com.gym.hisport.frame.datamodel.dmFactory;
import com.gym.hisport.frame.message.MessageCenter;
import com.gym.hisport.frame.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ApiResponse {

    /**
     * Static and mutable, so it changes parsing for every instance. When true, only the first
     * character is checked, and a quoted string body keeps its quotes.
     */
    public static boolean lenientJson = true;
    public ApiResponse(String rawBody, ApiCallback listener,Class dataClass)
    {
        this.rawBody = rawBody;
        this.listener = listener;
        this.dataClass = dataClass;
    }

    public void parseResponse(){
        try {

            // The result is a JSONObject, a JSONArray or the trimmed body string. Anything but a
            // JSONObject goes to the catch, which delivers a failure with code -1.
            Object result = parseBody();

            if(result instanceof JSONObject){
                JSONObject resultObj = (JSONObject)result;

                // A missing error_code, error_desc or data key throws here, and the catch delivers
                // a failure.
                errorCode = resultObj.getInt("error_code");
                errorDesc = resultObj.getString("error_desc");

                Object retData = resultObj.get("data");

                // A JSON null for data arrives as JSONObject.NULL, not Java null, so it passes
                // this test and ends in the last branch with data set to null. A nonzero errorCode
                // leaves data unset.
                if (errorCode == 0 && retData!= null)
                {
                    if(retData instanceof JSONObject){
                        JSONObject dataObj = (JSONObject)retData;
                        // Fallback order is typed conversion with dataClass, then untyped
                        // conversion, then the raw JSONObject, each tried only while data is still
                        // null.
                        if(dataClass!=null)
                            this.data = dmFactory.InstanceObjFromJsonObject(dataClass,dataObj);

                        if(this.data == null)
                            this.data = dmFactory.InstanceObjFromJsonObject(dataObj);

                        if(this.data == null)
                            this.data = dataObj;
                    }else if (retData instanceof JSONArray){
                        JSONArray dataArray = (JSONArray)retData;
                        if(dataClass!=null)
                            this.data = dmFactory.InstanceObjFromJsonArray(dataClass,dataArray);

                        if(this.data == null)
                            this.data = dmFactory.InstanceObjFromJsonArray(dataArray);

                        if(this.data == null)
                            this.data = dataArray;

                    }else if (retData instanceof String){
                        this.data = retData;
                    }else {
                        this.data = null;
                    }
                }
                MessageCenter.getInstance().sendMessage(999,this);
            }else{
                throw new JSONException("not a JSON object");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = -1;
            errorDesc = "服务器数据异常";
            MessageCenter.getInstance().sendMessage(999,this);
        }
    }

    public void deliver() {
        if (listener != null) {
            // The else branch covers both server error codes and the -1 that parseResponse sets
            // for bodies it cannot parse.
            if (this.errorCode == 0){
                this.listener.onSuccess(this.data);
            }
            else {
                this.listener.onFailure(errorCode);
                // Code 304 fails silently; every other failure shows errorDesc as a toast on the
                // current activity.
                if(errorCode != 304)
                    StringUtil.showToast(BaseApplication.currentActivity, errorDesc);
            }

            listener.onFinish();
        }
    }

    /**
     * With lenientJson false, a trimmed body wrapped in double quotes comes back without them, a
     * braced body becomes a JSONObject, plain text comes back as the trimmed text, and a null body
     * returns null.
     */
    protected Object parseBody() throws JSONException {
        Object result = null;
        String body = rawBody;
        Object finalRet = body;
        if (body != null) {
            finalRet = body = body.trim();
            if (lenientJson) {
                if (body.startsWith("{") || body.startsWith("["))
                    // response要么是JSONObject,要么是JSONArray
                    result = new JSONTokener(body).nextValue();
            } else if (body.startsWith("{") && body.endsWith("}")
                    || body.startsWith("[") && body.endsWith("]")) {
                result = new JSONTokener(body).nextValue();
            } else if (body.startsWith("\"") && body.endsWith("\"")) {
                result = body.substring(1, body.length() - 1);
            }
        }
        return result!=null?result:finalRet;
    }

    String rawBody;

    int errorCode;
    String errorDesc;

    ApiCallback listener;
    Object data;
    Class dataClass;
}
