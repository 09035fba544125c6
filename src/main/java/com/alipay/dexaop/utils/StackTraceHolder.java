/*
 * Captures a call stack lazily and, when predicates are set, cuts off the frames above the first
 * frame a predicate selects. The constructors store an optional throwable and predicate list. The
 * first getStackTrace or getStackTraceElements call runs fillStackTrace. It takes the stack from
 * the stored throwable or a new one, trims it, and caches both the array and an unmodifiable list.
 * setPredicates works only before that fill.
 */
package com.alipay.dexaop.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 调用栈记录
 * 1. 记录堆栈集合
 * 2. 通过预设的条件进行过滤
 */
public class StackTraceHolder {
    public Throwable throwable;

    public StackTraceElement[] stackTraceArray;

    public List<StackTraceElement> stackTraceList;

    @NonNull
    public List<Predicate<StackTraceElement>> predicates;

    /***
     * 初始化调用栈
     */
    public final void fillStackTrace() {
        // A non-null array marks the stack as filled, so later calls keep the cached result.
        if (this.stackTraceArray != null) {
            return;
        }
        if (this.throwable == null) {
            // The stack captured here is that of the first fill, not of construction.
            this.throwable = new Throwable();
        }
        this.stackTraceArray = this.throwable.getStackTrace();
        Throwable throwable = this.throwable;
        StackTraceElement[] stackTraceArray = this.stackTraceArray;
        if (!this.predicates.isEmpty() && stackTraceArray.length != 0) {
            int index = -1;
            // Predicates are tried in list order; the first one matching any frame decides the cut
            // and later ones are not consulted.
            for (final Predicate<StackTraceElement> predicate : this.predicates) {
                // 从头部开始遍历过滤一下调用栈
                int idx = 0;
                while (idx < stackTraceArray.length) {
                    if (predicate.test(stackTraceArray[idx])) {
                        index = idx;
                        break;
                    }
                    ++idx;
                }
                if (index >= 0) {
                    break;
                }
            }
            // No match leaves index at -1, and a match at frame 0 also keeps the stack whole. With
            // frames [a, b, c, d] and a match on c at index 2, the copy has length 4 - 2 = 2 and
            // holds [c, d], keeping the matching frame.
            if (index > 0) {
                final StackTraceElement[] stackTraceElements = new StackTraceElement[stackTraceArray.length - index];
                System.arraycopy(stackTraceArray, index, stackTraceElements, 0, stackTraceElements.length);
                // The trimmed frames are written back into the throwable, including one supplied
                // by the caller.
                throwable.setStackTrace(stackTraceElements);
                stackTraceArray = stackTraceElements;
                this.stackTraceArray = stackTraceElements;
            }
        }
        this.stackTraceList = Collections.unmodifiableList(Arrays.asList(stackTraceArray));
    }

    /***
     * 构造函数
     */
    public StackTraceHolder() {
        this((String) null, null);
    }

    /***
     * 构造函数
     * @param invokeMethodName 过滤调用栈到包含该方法为止
     */
    public StackTraceHolder(@Nullable final String invokeMethodName) {
        this(invokeMethodName, null);
    }

    /***
     * 构造函数
     * @param invokeMethodName 过滤调用栈到包含该方法为止
     * @param throwable 调用栈信息
     */
    public StackTraceHolder(@Nullable final String invokeMethodName,
                            @Nullable final Throwable throwable) {
        // A method name becomes a single MethodNamePredicate, so the stack is kept from the first
        // frame running a method of that name.
        this.predicates = (invokeMethodName == null) ? Collections.<Predicate<StackTraceElement>>emptyList() : Collections.<Predicate<StackTraceElement>>singletonList(new MethodNamePredicate(invokeMethodName));
        this.throwable = throwable;
    }

    /***
     * 构造函数
     * @param predicates 过滤调用栈条件
     * @param throwable 调用栈信息
     */
    public StackTraceHolder(@Nullable final List<Predicate<StackTraceElement>> predicates,
                            @Nullable final Throwable throwable) {
        this.predicates = ((predicates == null) ? Collections.<Predicate<StackTraceElement>>emptyList() : predicates);
        this.throwable = throwable;
    }

    /***
     * 获取调用栈
     * @return 调用栈
     */
    @NonNull
    public synchronized Throwable getStackTrace() {
        this.fillStackTrace();
        return this.throwable;
    }

    /***
     * 获取调用栈集合
     * @return 调用栈集合
     */
    @NonNull
    public synchronized List<StackTraceElement> getStackTraceElements() {
        this.fillStackTrace();
        return this.stackTraceList;
    }

    /***
     * 设置调用过滤条件
     * @param predicates 过滤条件
     * @return true:设置成功;false:设置失败
     */
    public synchronized boolean setPredicates(@Nullable final List<Predicate<StackTraceElement>> predicates) {
        if (this.stackTraceArray != null) {
            return false;
        }
        // The caller's list is stored as given, not copied.
        this.predicates = ((predicates == null) ? Collections.<Predicate<StackTraceElement>>emptyList() : predicates);
        return true;
    }
}
