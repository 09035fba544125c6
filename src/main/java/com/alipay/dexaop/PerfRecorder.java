/*
 * Keeps process-wide sampling statistics in static concurrent maps. report adds to a call count
 * and to summed pre and post costs for each owner and method. The recordCallStackIfNeed overloads
 * count hits per caller class and per proxy, but only while stack recording is on. getPerfData and
 * dumpStack return copies, and dumpStack's copy is sorted by count. clearData empties all three
 * maps.
 */
package com.alipay.dexaop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PerfRecorder {
  /**
   * The outer key is report's ownerProxy and the inner key is its methodId; the inner maps are
   * concurrent as well.
   */
  public static final Map<String, Map<String, PerfModel>> perfModelsByOwner = new ConcurrentHashMap<>();
  public static final Map<String, AtomicInteger> stackCounts = new ConcurrentHashMap<>();
  public static final Map<String, AtomicInteger> proxyCounts = new ConcurrentHashMap<>();

  @SuppressWarnings("rawtypes")
  public static Map<String, Map<String, PerfModel>> getPerfData() {
    // Fresh PerfModels freeze the values at copy time. The three counters are read one at a time,
    // so a concurrent report may appear in one field and not yet in another.
    Map<String, Map<String, PerfModel>> perfDataMap = new HashMap<>();
    for (Map.Entry<String, Map<String, PerfModel>> entry : perfModelsByOwner.entrySet()) {
      Map<String, PerfModel> modelMap = new HashMap<>();
      for (Map.Entry<String, PerfModel> it : entry.getValue().entrySet()) {
        PerfModel model = new PerfModel();
        PerfModel itModel = it.getValue();
        model.count.set(itModel.count.get());
        model.preCostTimeNano.set(itModel.preCostTimeNano.get());
        model.postCostTimeNano.set(itModel.postCostTimeNano.get());
        modelMap.put(it.getKey(), model);
      }
      perfDataMap.put(entry.getKey(), modelMap);
    }
    return perfDataMap;
  }

  public static boolean stackRecordEnabled = false;
  public static String stackRecordClassPrefix = null;

  public static void recordCallStackIfNeed(String proxyId) {
    if (stackRecordEnabled) {
      // Frame 0 is this method itself, and that frame is recorded when no prefix is set or no
      // frame matches.
      StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
      int foundIndex = -1;
      String prefix = stackRecordClassPrefix;
      if (prefix != null) {
        int index;
        for (index = 0; index < stackTraceElements.length; index++) {
          // Finds the first frame inside the prefix whose next, outer frame is outside it; the
          // length check keeps index + 1 in bounds. Example: if frames 1 and 2 start with the
          // prefix and frame 3 does not, foundIndex is 2 and frame 3, the caller, is recorded.
          if (stackTraceElements[index].getClassName().startsWith(prefix)
              && index < stackTraceElements.length - 1 && !stackTraceElements[index + 1]
              .getClassName().startsWith(prefix)) {
            foundIndex = index;
            break;
          }
        }
      }
      int index = 0;
      if (foundIndex != -1) {
        index = foundIndex + 1;
        if (index >= stackTraceElements.length) {
          index = 0;
        }
      }
      recordCallStackIfNeed(proxyId, stackTraceElements[index]);
    }
  }

  public static void recordCallStackIfNeed(String proxyId, StackTraceElement element) {
    if (stackRecordEnabled) {
      String callerId = element.getClassName() + "<" + proxyId + ">";
      AtomicInteger counter = stackCounts.get(callerId);
      if (counter == null) {
        // The second get under the lock makes concurrent first calls share one counter, so no
        // increment lands on a counter that a later put would replace.
        synchronized (stackCounts) {
          counter = stackCounts.get(callerId);
          if (counter == null) {
            counter = new AtomicInteger(0);
            stackCounts.put(callerId, counter);
          }
        }
      }
      counter.getAndIncrement();
      // Each call also bumps the per-proxy total, so a proxyCounts value tracks the sum of its
      // stackCounts entries unless clearData runs in between.
      AtomicInteger proxyCounter = proxyCounts.get(proxyId);
      if (proxyCounter == null) {
        synchronized (proxyCounts) {
          proxyCounter = proxyCounts.get(proxyId);
          if (proxyCounter == null) {
            proxyCounter = new AtomicInteger(0);
            proxyCounts.put(proxyId, proxyCounter);
          }
        }
      }
      proxyCounter.getAndIncrement();
    }
  }

  public static class SortStackInfo {
    /**
     * These hold entries of the live maps, so their values are the live AtomicIntegers. toString
     * therefore prints current counts, which may exceed the counts used for sorting.
     */
    public final List<Map.Entry<String, AtomicInteger>> stackCounter = new ArrayList<>();
    public final List<Map.Entry<String, AtomicInteger>> proxyCounter = new ArrayList<>();

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("\nstackCounter:\n");
      for (Map.Entry<String, AtomicInteger> it : stackCounter) {
        builder.append("\t");
        builder.append(it.getKey());
        builder.append("=");
        builder.append(it.getValue().get());
        builder.append("\n");
      }
      builder.append("proxyCounter:\n");
      for (Map.Entry<String, AtomicInteger> it : proxyCounter) {
        builder.append("\t");
        builder.append(it.getKey());
        builder.append("=");
        builder.append(it.getValue().get());
        builder.append("\n");
      }
      return builder.toString();
    }
  }

  public static SortStackInfo dumpStack() {
    // Counts are captured once per entry before sorting, so the comparator sees fixed values while
    // other threads keep incrementing. Identity keys tie each list element to its own captured
    // count, and the negated compare sorts in descending order.
    final Map<Map.Entry<String, AtomicInteger>, Integer> snapshot = new IdentityHashMap<>();
    final Comparator<Map.Entry<String, AtomicInteger>> comparator =
        new Comparator<Map.Entry<String, AtomicInteger>>() {
          @Override
          public int compare(
              Map.Entry<String, AtomicInteger> p1,
              Map.Entry<String, AtomicInteger> p2) {
            return -Integer
                .compare(snapshot.get(p1), snapshot.get(p2));
          }
        };
    SortStackInfo sortStackInfo = new SortStackInfo();
    // Copy
    sortStackInfo.stackCounter.addAll(stackCounts.entrySet());
    sortStackInfo.proxyCounter.addAll(proxyCounts.entrySet());
    for (Map.Entry<String, AtomicInteger> it : sortStackInfo.stackCounter) {
      snapshot.put(it, it.getValue().get());
    }
    for (Map.Entry<String, AtomicInteger> it : sortStackInfo.proxyCounter) {
      snapshot.put(it, it.getValue().get());
    }
    // Sort
    Collections.sort(sortStackInfo.stackCounter, comparator);
    Collections.sort(sortStackInfo.proxyCounter, comparator);
    return sortStackInfo;
  }

  /**
   * A thread that fetched a counter or PerfModel before the clear keeps updating that detached
   * object, so its increment does not reach the new maps.
   */
  public static void clearData() {
    perfModelsByOwner.clear();
    stackCounts.clear();
    proxyCounts.clear();
  }

  /**
   * The prefix changes only when enabling with a non-null prefix; disabling, or enabling with
   * null, keeps the previous prefix.
   */
  public static void setStackRecordEnable(boolean enable, String classPrefix) {
    if (enable && classPrefix != null) {
      stackRecordClassPrefix = classPrefix;
    }
    stackRecordEnabled = enable;
  }

  /**
   * Values accumulate, so the average pre cost is preCostTimeNano / count. Example: reports of 30
   * ns and 50 ns give 80 ns with count 2, an average of 40 ns.
   */
  public static void report(String methodId, String ownerProxy, long preCost, long postCost) {
    Map<String, PerfModel> models = perfModelsByOwner.get(ownerProxy);
    if (models == null) {
      synchronized (perfModelsByOwner) {
        models = perfModelsByOwner.get(ownerProxy);
        if (models == null) {
          models = new ConcurrentHashMap<>();
          perfModelsByOwner.put(ownerProxy, models);
        }
      }
    }
    PerfModel model = models.get(methodId);
    if (model == null) {
      synchronized (models) {
        model = models.get(methodId);
        if (model == null) {
          model = new PerfModel();
          models.put(methodId, model);
        }
      }
    }
    model.count.incrementAndGet();
    model.preCostTimeNano.addAndGet(preCost);
    model.postCostTimeNano.addAndGet(postCost);
  }

  public static class PerfModel {
    /**
     * These are sums in nanoseconds over all reports, not per-call values.
     */
    public AtomicLong preCostTimeNano = new AtomicLong();
    public AtomicLong postCostTimeNano = new AtomicLong();
    public AtomicLong count = new AtomicLong();

    @Override
    public String toString() {
      return "PerfModel{" + "preCostTime:" + preCostTimeNano.get() + "ns" + ", postCostTime:"
          + postCostTimeNano.get() + "ns" + ", count:" + count.get() + "}";
    }
  }
}
