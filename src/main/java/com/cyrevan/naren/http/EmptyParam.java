/*
 * Null-object BaseParam that NetworkParam puts in place when it is given no param; it keeps a
 * back-reference to that NetworkParam, and both query-string conversions return null rather than
 * an empty value.
 */
package com.cyrevan.naren.http;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class EmptyParam extends BaseParam {

    final NetworkParam owner;
    private static final long serialVersionUID = 1L;

    EmptyParam(NetworkParam owner) {
        this.owner = owner;
    }

    @Override
    public String toGetParam() {
        return null;
    }

    @Override
    public ArrayList<BasicNameValuePair> toGetParamPair() {
        return null;
    }
}
