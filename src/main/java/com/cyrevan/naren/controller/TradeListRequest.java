/*
 * Fetches the trade list from the server and caches it in preferences, where getmTradeListResponse
 * reads it back. The reply comes through onMsgSearchComplete, which saves both the list and its
 * trade_ver under fixed keys. Reading the cache never starts a fetch, so the getter returns
 * whatever was last stored, or the null default.
 */
package com.cyrevan.naren.controller;

import android.app.Activity;

import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkActivityHelper;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.param.CityListParam;
import com.cyrevan.naren.response.TradeListResponse;
import com.cyrevan.naren.utils.AppPreferences;

public class TradeListRequest extends NetworkActivityHelper {


    private TradeListResponse tradeListResponse;
    public TradeListRequest(Activity activity) {
        super(activity);
    }
    public  TradeListResponse getmTradeListResponse(){
        // Reads the cache on every call rather than trusting the field, so a list saved by another
        // instance is seen too; the field is overwritten with the result.
        tradeListResponse=(TradeListResponse) AppPreferences.getInstance().getPreferences("trade_list_new",TradeListResponse.class,null );
        return tradeListResponse;
    }

    @Override
    public void onMsgSearchComplete(NetworkParam param) {
        super.onMsgSearchComplete(param);
         switch (param.key) {
         case TRADE_LIST:
             tradeListResponse=(TradeListResponse) param.response;
             // trade_ver is stored under its own key next to the cached list.
             AppPreferences.getInstance().putPreferences("trade_ver",tradeListResponse.trade_ver);
             AppPreferences.getInstance().putPreferences("trade_list_new",tradeListResponse);
        break;
        default:
            break;
        }
    }

    @Override
    public void startRequest() {
        // Reuses CityListParam with simple set to "1"; the reply comes back under TRADE_LIST.
        CityListParam param = new CityListParam();
        param.simple="1";
        RequestStarter.startRequest(param,0, RequestType.TRADE_LIST, handler,
                ApiUrl.URL_TRADE_LIST);
    }
}
