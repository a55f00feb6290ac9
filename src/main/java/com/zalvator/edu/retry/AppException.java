/*
 * Unchecked exception with only a message, so callers need not declare it.
 */
package com.zalvator.edu.retry;

public class AppException extends RuntimeException {
    public AppException(String detailMessage) {
        super(detailMessage);
    }

}
