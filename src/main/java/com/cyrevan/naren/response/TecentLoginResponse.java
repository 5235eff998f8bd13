/*
 * Unlike the other responses it does not extend BaseResponse; parse copies known keys from a
 * JSONObject into public fields that start non-null.
 */
package com.cyrevan.naren.response;

import org.json.JSONException;
import org.json.JSONObject;

public class TecentLoginResponse {
    /**
     * Stays 0 until parse finds a ret key.
     */
    public int ret = 0;

    public String pay_token = "";

    public String pf = "";

    public String expires_in = "";

    public String openid = "";

    public String pfkey = "";

    public String msg = "";

    public String access_token = "";


    /**
     * Each key is read only if present, so absent keys keep their current values; a JSONException
     * from any read is printed and skips every key after it, and json must not be null.
     */
    public void parse(JSONObject json){
        try {
            if(json.has("ret")){
                ret = json.getInt("ret");
            }
            if(json.has("pay_token")){
                pay_token = json.getString("pay_token");
            }
            if(json.has("pf")){
                pf = json.getString("pf");
            }
            if(json.has("expires_in")){
                expires_in = json.getString("expires_in");
            }
            if(json.has("openid")){
                openid = json.getString("openid");
            }
            if(json.has("pfkey")){
                pfkey = json.getString("pfkey");
            }
            if(json.has("msg")){
                msg = json.getString("msg");
            }
            if(json.has("access_token")){
                access_token = json.getString("access_token");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
