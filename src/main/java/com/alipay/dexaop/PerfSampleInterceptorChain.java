/*
 * Walks an interceptor list toward the invoker and times each step. On entry to a step, proceed
 * appends an (interceptor, nanoTime) pair to the pre list. On exit it inserts a pair at the front
 * of the post list, so both lists end in the same outer-to-inner order. When the outermost call
 * unwinds, flushRecords turns neighbouring timestamps into per-interceptor costs for
 * PerfRecorder.report. The lists live in per-method ThreadLocals shared by every chain for that
 * method on one thread.
 */
package com.alipay.dexaop;

import androidx.annotation.NonNull;

import com.alipay.dexaop.proxy.PointInterceptor;
import com.alipay.dexaop.utils.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PerfSampleInterceptorChain<I, R> extends Chain<I, R> {
  public static final Map<String, ThreadLocal<List<Pair<ChainInterceptor, Long>>>> preRecordsByMethod = new ConcurrentHashMap<>();
  public static final Map<String, ThreadLocal<List<Pair<ChainInterceptor, Long>>>> postRecordsByMethod = new ConcurrentHashMap<>();
  public final String methodName;
  /**
   * This is the list's first element. Its finally block runs last, so the flush happens once the
   * whole chain has unwound.
   */
  public final ChainInterceptor<I, R> lastInterceptor;
  public final ListIterator<ChainInterceptor<I, R>> interceptorIterator;
  public final List<Pair<ChainInterceptor, Long>> preRecords;
  public final List<Pair<ChainInterceptor, Long>> postRecords;
  public boolean mismatched = false;

  @SuppressWarnings("unchecked")
  public PerfSampleInterceptorChain(String methodName, I instance, Object[] params,
      PointInterceptor.Invoker<I> invoker, List<ChainInterceptor<I, R>> interceptors,
      @NonNull ChainContext chainContext) {
    super(params, invoker, instance, chainContext);
    this.methodName = methodName;
    this.lastInterceptor = interceptors.get(0);
    this.interceptorIterator = interceptors.listIterator();
    // Pre records use an ArrayList for appends; post records use a LinkedList because proceed
    // inserts at index 0.
    this.preRecords = getOrCreateRecords(preRecordsByMethod, invoker.getMethodKey(), false);
    this.postRecords = getOrCreateRecords(postRecordsByMethod, invoker.getMethodKey(), true);
    List<StackTraceElement> elements = chainContext.getStackTraceHolder().getStackTraceElements();
    // Uses the second element of the context's captured stack as the caller frame for stack
    // counting.
    if (elements.size() >= 2) {
      PerfRecorder.recordCallStackIfNeed(methodName, elements.get(1));
    }
  }

  public static List<Pair<ChainInterceptor, Long>> getOrCreateRecords(
      Map<String, ThreadLocal<List<Pair<ChainInterceptor, Long>>>> recordsByMethod,
      String methodKey, boolean linkedList) {
    // Double-checked creation gives one ThreadLocal per method key. Each thread then lazily gets
    // its own list, so the lists themselves need no locking.
    ThreadLocal<List<Pair<ChainInterceptor, Long>>> method = recordsByMethod.get(methodKey);
    if (method == null) {
      synchronized (recordsByMethod) {
        method = recordsByMethod.get(methodKey);
        if (method == null) {
          method = new ThreadLocal<>();
          recordsByMethod.put(methodKey, method);
        }
      }
    }
    List<Pair<ChainInterceptor, Long>> records = method.get();
    if (records == null) {
      if (linkedList) {
        records = new LinkedList<>();
      } else {
        records = new ArrayList<>();
      }
      method.set(records);
    }
    return records;
  }

  public final void flushRecords() {
    do {
      if (mismatched || preRecords.size() != postRecords.size()) {
        break;
      }
      // Stops one entry short because each cost needs the following entry. Example: pre [I0@100,
      // I1@130, invoker@150] and post [I0@470, I1@420, invoker@400] give I0 a pre cost of 30 and a
      // post cost of 50, and I1 20 and 20.
      for (int i = 0; i < preRecords.size() - 1; i++) {
        Pair<ChainInterceptor, Long> preRecord = preRecords.get(i);
        Pair<ChainInterceptor, Long> postRecord = postRecords.get(i);
        if (preRecord.first == null) {
          continue;
        }
        if (preRecord.first != postRecord.first) {
          mismatched = true;
          break;
        }
        Object interceptor = preRecord.first;
        // Wrappers are unwrapped through InterceptorDumper, so the reported name is the class of
        // the returned instance.
        if (interceptor instanceof SortChainInterceptor) {
          interceptor = InterceptorDumper.getInterceptorInstance((SortChainInterceptor) interceptor);
        }
        final String interceptorClassName = interceptor.getClass().getName();
        long preCost = preRecord.second;
        long preNextCost = preRecords.get(i + 1).second;
        long postCost = postRecord.second;
        long postNextCost = postRecords.get(i + 1).second;
        PerfRecorder.report(interceptorClassName, methodName, preNextCost - preCost,
            postCost - postNextCost);
      }
      preRecords.clear();
      postRecords.clear();
      return;
    } while (false);
    // To avoid OOM
    if (preRecords.size() > 1000 || postRecords.size() > 1000) {
      preRecords.clear();
      postRecords.clear();
      mismatched = true;
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public R proceed() {
    ChainInterceptor<I, R> interceptor = null;
    try {
      final InterceptResult interceptResult = mChainContext.mInterceptResult;
      // The depth is the index of the step about to run, which equals the list size when the
      // invoker is reached.
      interceptResult.interceptorDepth = interceptorIterator.nextIndex();
      if (interceptorIterator.hasNext()) {
        interceptor = interceptorIterator.next();
        preRecords.add(new Pair<ChainInterceptor, Long>(interceptor, System.nanoTime()));
        return interceptor.intercept(this);
      } else {
        // A null marker stands for the invoker. It pairs with the null post record the finally
        // block adds, because interceptor stays null on this path.
        preRecords.add(new Pair<ChainInterceptor, Long>(null, System.nanoTime()));
        interceptResult.invokerCalled = true;
        try {
          return (R) invoker.invokeMethod(instance, params);
        } catch (Throwable th) {
          interceptResult.invokerException = th;
          throw th;
        }
      }
    } finally {
      // This also runs when a step throws, so the pre and post lists stay the same length.
      postRecords.add(0, new Pair<ChainInterceptor, Long>(interceptor, System.nanoTime()));
      if (interceptor == lastInterceptor) {
        flushRecords();
      }
    }
  }

  @Override
  public String proxyMethodName() {
    return methodName;
  }
}
