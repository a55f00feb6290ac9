/*
 * Stand-in for AndroidEventBus (org.simple:androideventbus, not served on Maven Central):
 * the thread a @Subscriber method is called on.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /** 在主线程执行（默认） */
    MAIN,
    /** 在发布事件的线程执行 */
    POST,
    /** 在后台线程执行 */
    ASYNC
}
