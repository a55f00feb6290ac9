/*
 * Callback pair: onSuccess receives the result, onFailure a message.
 */
package com.zalvator.edu.utils.net;

public interface HttpCallback <T>{
    void onSuccess(T t);
    void onFailure(String message);
}
