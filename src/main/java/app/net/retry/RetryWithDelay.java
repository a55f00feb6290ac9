/*
 * Decides whether a failed stream is retried, in the shape RxJava's retryWhen expects. Each error
 * is paired with an attempt number; connect and timeout errors are delayed before a retry, and
 * anything else ends retrying.
 */
package app.net.retry;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 功能： 异常重试延迟设置
 */

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    // 最大重试次数
    private int maxRetries = 3;
    // 起始延迟时间
    private long delayMillis = 3000L;
    // 延迟叠加增量
    private long increaseMillis = 3000L;

    @Override
    public Observable<?> apply(Observable<? extends Throwable> throwableObservable) throws Exception {
        //we use flatmap to handler error origin
        return throwableObservable.zipWith(
                Observable.range(1, maxRetries + 1), (throwable, integer) -> new RetryAttempt(throwable, integer))
                .flatMap(new Function<RetryAttempt, Observable<? extends Object>>() {
                    @Override
                    public Observable<? extends Object> apply(RetryAttempt attempt) throws Exception {
                        if ((attempt.error instanceof ConnectException || attempt.error instanceof SocketTimeoutException
                                || attempt.error instanceof TimeoutException)
                                && attempt.attemptIndex < (maxRetries + 1)) {
                            // Attempts 1, 2 and 3 wait 3000, 6000 and 9000 ms before the timer's
                            // emission triggers a retry. A fourth connect or timeout error, and
                            // any other error type at once, is passed on as an error.
                            return Observable.timer(delayMillis + (attempt.attemptIndex - 1) * increaseMillis,
                                    TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(attempt.error);
                    }
                });
    }

    private class RetryAttempt {
        private Throwable error;
        private int attemptIndex;

        public RetryAttempt(Throwable throwable, int i) {
            this.attemptIndex = i;
            this.error = throwable;
        }
    }
}
