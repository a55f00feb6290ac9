/*
 * Unchecked exception carrying only a message, so throwing it needs no throws clause.
 */
package app.net.retry;

public class ApiException extends RuntimeException {
    /**
     * 错误消息
     */
    public ApiException(String msg){
        super(msg);
    }
}
