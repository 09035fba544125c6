/*
 * Wraps a ChainInterceptor with an integer priority, forwards intercept to the wrapped
 * interceptor, and orders wrappers so higher priorities sort first.
 */
package com.alipay.dexaop;

import androidx.annotation.NonNull;

public class SortChainInterceptor<I, R>
    implements ChainInterceptor<I, R>, Comparable<SortChainInterceptor<I, R>> {
  public final ChainInterceptor<I, R> delegate;
  public final int priority;
  public final boolean checkPriority;

  public SortChainInterceptor(ChainInterceptor<I, R> delegate, int priority) {
    this(delegate, priority, false);
  }

  public SortChainInterceptor(ChainInterceptor<I, R> delegate, int priority, boolean checkPriority) {
    this.delegate = delegate;
    this.priority = priority;
    this.checkPriority = checkPriority;
  }

  /**
   * Compares by identity, so only the exact wrapped instance matches.
   */
  public boolean match(ChainInterceptor<?, ?> other) {
    return delegate == other;
  }

  /**
   * Returns a negative value when this priority is higher. Example: 5 against 2 yields -1, so 5
   * sorts first; equal priorities give 0.
   */
  @Override
  public int compareTo(@NonNull SortChainInterceptor<I, R> other) {
    if (other == null) {
      throw new NullPointerException();
    }
    // reverse the order for descending.
    return -Integer.compare(priority, other.priority);
  }

  @Override
  public R intercept(Chain<I, R> chain) {
    return delegate.intercept(chain);
  }

  public int getPriority() {
    return priority;
  }

  public ChainInterceptor<I, R> getChainInterceptor() {
    return delegate;
  }

  public boolean isCheckPriority() {
    return checkPriority;
  }
}
