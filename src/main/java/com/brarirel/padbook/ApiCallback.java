/*
 * Callback contract for server calls: the decoded response text on success, or a bare failure.
 */
package com.brarirel.padbook;

public interface ApiCallback {
    void onSuccess(String jsonDataString);

    void onFailure();
}
