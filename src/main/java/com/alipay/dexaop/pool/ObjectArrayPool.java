/*
 * Keeps a bounded free list of Item wrappers around Object arrays whose length a subclass supplies
 * through size(). obtain pops the most recently recycled Item under lock, or allocates a new one
 * when the list is empty. recycle clears the array and pushes the Item back, holding at most 200.
 */
package com.alipay.dexaop.pool;

import java.util.Arrays;

public abstract class ObjectArrayPool {
    public final Object lock;
    public int count;
    public Item head;

    public static class Item {
        public Object[] data;

        public ObjectArrayPool objectArrayPool;

        public Item next;

        public Item(final Object[] data, final ObjectArrayPool objectArrayPool) {
            this.data = data;
            this.objectArrayPool = objectArrayPool;
        }

        public void recycle() {
            this.objectArrayPool.recycle(this);
        }
    }

    public abstract int size();

    public ObjectArrayPool() {
        this.lock = new Object();
        this.count = 0;
        this.head = null;
    }

    public Item obtain() {
        synchronized (this.lock) {
            if (this.head != null) {
                final Item head = this.head;
                this.head = head.next;
                --this.count;
                return head;
            }
        }
        // Allocation happens after the lock is released, so concurrent misses each build their own
        // Item.
        return new Item(new Object[this.size()], this);
    }

    public void recycle(final Item item) {
        Arrays.fill(item.data, null);
        synchronized (this.lock) {
            // At the cap the cleared item is simply not linked in and is left to the garbage
            // collector.
            if (this.count < 200) {
                item.next = this.head;
                this.head = item;
                ++this.count;
            }
        }
    }
}
