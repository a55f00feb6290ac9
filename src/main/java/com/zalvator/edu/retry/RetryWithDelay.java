/*
 * Retry policy for an RxJava error stream, used as a retryWhen handler. Connection failures and
 * timeouts are retried after growing delays, and any other error ends the stream at once.
 */
package com.zalvator.edu.retry;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private int maxRetries = 3;
    private long initialDelay = 3000;//ms
    private long delayIncrement = 3000;//ms

    // 仅对连接错误和超时进行重试，延迟逐次递增
    @Override
    public Observable<?> apply(Observable<? extends Throwable> errors) throws Exception {
        // zipWith pairs each error with a count from 1 to maxRetries + 1, numbering the attempts.
        return errors.zipWith(Observable.range(1, maxRetries + 1),
            (e, integer) -> new RetryAttempt(e, integer))
            .flatMap(retryAttempt -> {
                if ((retryAttempt.error instanceof ConnectException || retryAttempt.error instanceof SocketTimeoutException || retryAttempt.error instanceof TimeoutException) && retryAttempt.retryCount < maxRetries + 1) {
                    // Counts 1 to 3 pass the check and wait 3000, 6000 and 9000 ms; the fourth
                    // failure has count 4 and is passed on as the error.
                    return Observable.timer(initialDelay + (retryAttempt.retryCount - 1) * delayIncrement, TimeUnit.MILLISECONDS);
                }
                return Observable.error(retryAttempt.error);
            });
    }

    private class RetryAttempt {
        private Throwable error;
        private int retryCount;

        public RetryAttempt(Throwable t, int retryCount) {
            this.retryCount = retryCount;
            this.error = t;
        }
    }

}
