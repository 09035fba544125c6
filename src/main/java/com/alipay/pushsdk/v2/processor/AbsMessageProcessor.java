/*
 * Base of a singly linked chain of message processors. Each subclass's process decides whether to
 * stop or to hand the message on with callNext. Builder links processors in the order they are
 * added and returns the first.
 */
package com.alipay.pushsdk.v2.processor;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.Message;

public abstract class AbsMessageProcessor {

    public static final String TAG = "mPush.MessageProcessor";

    public AbsMessageProcessor mNext;

    public abstract void process(final Message message);

    /**
     * On the last processor mNext is null, so the chain simply ends with a log line.
     */
    public void callNext(final Message message) {
        if (mNext != null) {
            LogUtil.d(TAG,
                      new StringBuilder("Invoke next = ")
                            .append(mNext.getClass().getName()).toString());
            mNext.process(message);
        } else {
            LogUtil.d(TAG, "The processor chain is terminated.");
        }
    }

    public void setNext(AbsMessageProcessor next) {
        this.mNext = next;
    }

    public static class Builder {

        public AbsMessageProcessor current;
        public AbsMessageProcessor head;

        /**
         * The first add becomes the head, and each later one is attached after the previous one.
         * With no add, build returns null.
         */
        public Builder add(final AbsMessageProcessor processor) {
            if (head == null) {
                head = processor;
            } else {
                current.setNext(processor);
            }
            current = processor;
            return this;
        }

        public AbsMessageProcessor build() {
            return head;
        }
    }
}
