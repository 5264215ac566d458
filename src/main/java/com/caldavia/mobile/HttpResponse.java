/*
 * Callbacks for one HTTP request: start, success body or error code, finish.
 */
package com.caldavia.mobile;

/**
 * Http response interface
 */
public interface HttpResponse {
    
    void onStart();
    
    void onSuccess(String response);
    
    void onFailure(int errorCode);
    
    void onFinish();
}
