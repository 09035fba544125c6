/*
 * Wraps one real interceptor so it can be timed when sampling is on. All wrappers of a chain share
 * two arrays of per-thread lists, one slot per call arity: entering a wrapper appends its start
 * time, and leaving it puts its end time at the front, so after the chain unwinds both lists run
 * from outermost to innermost. When the wrapper around the chain's first interceptor exits, it
 * pairs the two lists and passes each interceptor's time before and after its inner call to
 * PerfRecorder, then clears them.
 */
package com.alipay.dexaop.perf;

import android.os.SystemClock;
import android.util.Pair;

import com.alipay.dexaop.PerfRecorder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 需要分析的拦截器
 */
public class AnalyzablePerfInterceptor extends PerfInterceptor {

    public final PerfInterceptor interceptor;
    public final ThreadLocal<List<Pair<PerfInterceptor, Long>>>[] startTimes;
    public final ThreadLocal<List<Pair<PerfInterceptor, Long>>>[] endTimes;
    /**
     * True for the wrapper around index 0 of the unwrapped list; only it reports, because its exit
     * follows every inner entry and exit on the thread.
     */
    public final boolean isFirst;
    public final String pointName;
    /**
     * Once set, every later report only clears this thread's lists and returns, so this wrapper
     * reports no more timings.
     */
    public boolean mismatch = false;

    public AnalyzablePerfInterceptor(String name, PerfInterceptor interceptor, List<PerfInterceptor> interceptors, ThreadLocal<List<Pair<PerfInterceptor, Long>>>[] startTimes, ThreadLocal<List<Pair<PerfInterceptor, Long>>>[] endTimes) {
        this.interceptor = interceptor;
        this.startTimes = startTimes;
        this.endTimes = endTimes;
        isFirst = interceptors.indexOf(interceptor) == 0;
        pointName = name;
    }
    /**
     * 记录进入拦截器的起始时间
     */
    public final void recordStart(int num) {
        // Appending keeps the start list in entry order, outermost first.
        long now = SystemClock.elapsedRealtimeNanos();
        ThreadLocal<List<Pair<PerfInterceptor, Long>>> localTime = startTimes[num];
        List<Pair<PerfInterceptor, Long>> timeStack = localTime.get();
        if (timeStack == null) {
            timeStack = new ArrayList<Pair<PerfInterceptor, Long>>();
            localTime.set(timeStack);
        }
        timeStack.add(new Pair<PerfInterceptor, Long>(interceptor, now));
    }
    /**
     * 记录拦截器结束时间
     */
    public final void recordEnd(int num) {
        long now = SystemClock.elapsedRealtimeNanos();
        ThreadLocal<List<Pair<PerfInterceptor, Long>>> localTime = endTimes[num];
        List<Pair<PerfInterceptor, Long>> timeStack = localTime.get();
        if (timeStack == null) {
            timeStack = new LinkedList<Pair<PerfInterceptor, Long>>();
            localTime.set(timeStack);
        }
        // Inserting at the front turns exit order (innermost first) into entry order, so index i
        // of both lists names the same interceptor; a LinkedList makes the front insert cheap.
        timeStack.add(0, new Pair<PerfInterceptor, Long>(interceptor, now));
    }
    /**
     * 拦截器链执行完后调用报告函数
     * 把各个拦截器的执行时间交给PerfRecorder记录
     * @param num 参数个数对应的计时槽位
     * @param proxyMethod 被拦截的方法名
     */
    public final void report(int num, String proxyMethod) {
        if (mismatch) {
            if (startTimes[num].get() != null) {
                startTimes[num].get().clear();
            }
            if (endTimes[num].get() != null) {
                endTimes[num].get().clear();
            }
            return;
        }
        PerfRecorder.recordCallStackIfNeed(proxyMethod);

        ThreadLocal<List<Pair<PerfInterceptor, Long>>> localStartTime = startTimes[num];
        ThreadLocal<List<Pair<PerfInterceptor, Long>>> localEndTime = endTimes[num];
        List<Pair<PerfInterceptor, Long>> startList = localStartTime.get();
        List<Pair<PerfInterceptor, Long>> endList = localEndTime.get();
        // With no list yet on this thread the records cannot be paired, so analysis is switched
        // off.
        if(startList == null || endList == null) {
            mismatch = true;
            return;
        }
        // Unequal sizes leave entries without an end; both lists are kept for a later report
        // unless one has passed 1000 entries, in which case both are dropped and analysis stops.
        if (startList.size() != endList.size()) {
            if(startList.size()>1000|| endList.size()>1000){
                startList.clear();
                endList.clear();
                mismatch = true;
            }
            return;
        }
        // The last entry has no successor to subtract from, so the loop stops one short; the
        // registry appends the OriginInterceptor last, so that is the entry skipped.
        int size = startList.size()-1;
        for (int i = 0; i < size; i++) {
            Pair<PerfInterceptor, Long> start = startList.get(i);
            Pair<PerfInterceptor, Long> end = endList.get(i);
            // Different interceptors at the same index mean the two lists no longer line up, so
            // analysis stops without clearing them.
            if (start.first != end.first) {
                mismatch = true;
                return;
            }
            if (start.first instanceof OriginInterceptor) {
                continue;
            }
            long startTime = start.second;
            Pair<PerfInterceptor, Long> startNext = startList.get(i + 1);
            // sumTime is the time before handing on, dealTime the time after the inner call
            // returned; e.g. starts A@100, B@130, O@150 and ends A@400, B@380, O@360 give A sum
            // 30, deal 20 and B sum 20, deal 20.
            long sumTime = startNext.second - startTime;
            long endTime = end.second;
            Pair<PerfInterceptor, Long> endNext = endList.get(i + 1);
            long dealTime = endTime - endNext.second;
            // 性能收集
            PerfRecorder.report(start.first.getClass().getName(), pointName, sumTime, dealTime);
        }
        startList.clear();
        endList.clear();
    }
    /**
     * 重写拦截器执行方法
     */
    @Override
    public Object intercept0(PerfChain chain, Object target, int num) {
        // The slot index equals the argument count; the end is recorded in finally, so a throwing
        // interceptor still keeps the two lists the same length.
        try {
            recordStart(0);
            return interceptor.intercept0(chain, target, num);
        } finally {
            recordEnd(0);
            if (isFirst) {
                report(0, chain.proxyMethodName());
            }
        }
    }

    @Override
    public Object intercept1(PerfChain chain, Object target, Object p1, int num) {
        try {
            recordStart(1);
            return interceptor.intercept1(chain, target, p1, num);
        } finally {
            recordEnd(1);
            if (isFirst) {
                report(1, chain.proxyMethodName());
            }
        }
    }

    @Override
    public Object intercept2(PerfChain chain, Object target, Object p1, Object p2, int num) {
        try {
            recordStart(2);
            return interceptor.intercept2(chain, target, p1, p2, num);
        } finally {
            recordEnd(2);
            if (isFirst) {
                report(2, chain.proxyMethodName());
            }
        }
    }

    @Override
    public Object intercept3(PerfChain chain, Object target, Object p1, Object p2, Object p3, int num) {
        try {
            recordStart(3);
            return interceptor.intercept3(chain, target, p1, p2, p3, num);
        } finally {
            recordEnd(3);
            if (isFirst) {
                report(3, chain.proxyMethodName());
            }
        }
    }

    @Override
    public Object intercept4(PerfChain chain, Object target, Object p1, Object p2, Object p3, Object p4, int num) {
        try {
            recordStart(4);
            return interceptor.intercept4(chain, target, p1, p2, p3, p4, num);
        } finally {
            recordEnd(4);
            if (isFirst) {
                report(4, chain.proxyMethodName());
            }
        }
    }

    /**
     * Marker appended at the end of a sampled chain; its own entries are never reported, but its
     * timestamps bound the last real interceptor's times.
     */
    public static class OriginInterceptor extends PerfInterceptor {

    }
}
