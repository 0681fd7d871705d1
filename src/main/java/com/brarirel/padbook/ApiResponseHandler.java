/*
 * Adapts the async HTTP library's byte-level callbacks to ApiCallback, turning a response body
 * into a UTF-8 string or collapsing every error into onFailure.
 */
package com.brarirel.padbook;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

final class ApiResponseHandler extends AsyncHttpResponseHandler {
    
    private final ApiCallback callback;
    
    ApiResponseHandler(ApiCallback callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
        // Status code, headers, body and the throwable are dropped, so callers only learn that the
        // request failed.
        callback.onFailure();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Because the callback runs inside the try, an exception thrown by the caller's onSuccess
        // is also reported as onFailure.
        try {
            String jsonString = new String(responseBody,"UTF-8");
            callback.onSuccess(jsonString);
        } catch (Exception e) {
            callback.onFailure();
        }
    }
}
