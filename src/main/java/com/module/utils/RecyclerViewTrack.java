/*
 * Keeps visibleSince keyed by adapter position. check runs on each scroll, each global layout and
 * each resume: it adds newly visible positions with the current elapsed time and, for positions no
 * longer shown, removes them and calls onExposed with the time seen, then onHidden. On pause,
 * reportAll reports and forgets every tracked position, so a resumed page starts new timings.
 * Nothing is tracked until startTrack is called, and check does nothing without a listener.
 */
package com.module.utils;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import app.exposure.ExposureListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Exposure tracking for a RecyclerView: notes when each item comes into view and, when it leaves
 * (scrolled out, or the page pauses), reports how long it was seen.
 */
public class RecyclerViewTrack {

    public final RecyclerView recyclerView;
    public ExposureListener listener;
    /**
     * Adapter position to the moment it became visible.
     */
    public final Map<Integer, Long> visibleSince = new HashMap<>();

    public RecyclerViewTrack(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The listener is stored even when recyclerView is null, but then no tracking is hooked up.
     */
    public void startTrack(Lifecycle lifecycle, ExposureListener listener) {
        this.listener = listener;
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                check();
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this::check);
        if (lifecycle != null) {
            // Without a lifecycle, items still visible are reported only when they scroll out.
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    reportAll();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    check();
                }
            });
        }
    }

    /**
     * Compares the items shown now with those shown before.
     */
    public void check() {
        if (listener == null || recyclerView == null || !recyclerView.isShown()) {
            return;
        }
        Set<Integer> shown = new HashSet<>();
        Rect rect = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // A child counts only if it is visible, taller than zero and at least partly on screen
            // according to getLocalVisibleRect.
            if (child.getVisibility() != View.VISIBLE || child.getHeight() <= 0
                    || !child.getLocalVisibleRect(rect)) {
                continue;
            }
            int position = recyclerView.getChildAdapterPosition(child);
            // Children with no adapter position, such as ones being removed, are skipped.
            if (position != RecyclerView.NO_POSITION) {
                shown.add(position);
            }
        }
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // durations stay consistent.
        long now = SystemClock.elapsedRealtime();
        // Positions past the end belong to items the adapter no longer has; they are dropped.
        int itemCount = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        Iterator<Map.Entry<Integer, Long>> it = visibleSince.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Long> entry = it.next();
            if (!shown.contains(entry.getKey())) {
                it.remove();
                if (entry.getKey() < itemCount) {
                    // For example, seen at 1000 and gone at 3500 reports 2500 ms; with no adapter
                    // itemCount is 0, so every gone item is dropped unreported.
                    listener.onExposed(entry.getKey(), now - entry.getValue());
                    listener.onHidden(entry.getKey());
                }
            }
        }
        for (Integer position : shown) {
            // Items already tracked keep their first time, so the duration covers the whole stay
            // on screen.
            if (!visibleSince.containsKey(position)) {
                visibleSince.put(position, now);
            }
        }
    }

    /**
     * Reports every item now visible, as when the page goes away.
     */
    public void reportAll() {
        if (listener == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Unlike check, this applies no itemCount filter, so every tracked position is reported.
        for (Map.Entry<Integer, Long> entry : visibleSince.entrySet()) {
            listener.onExposed(entry.getKey(), now - entry.getValue());
            listener.onHidden(entry.getKey());
        }
        visibleSince.clear();
    }
}
