/*
 * Wraps another click listener and drops clicks that arrive sooner than minIntervalMillis (default
 * 1000 ms) after the last forwarded one.
 */
package e.o.a.c.o.click;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;
    public long minIntervalMillis = 1000;
    public View.OnClickListener delegate;

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime < minIntervalMillis) {
            return;
        }

        if (delegate!= null) {
            delegate.onClick(v);
        }

        // The time is stamped after the delegate returns, so the interval counts from the end of
        // the forwarded click.
        lastClickTime = System.currentTimeMillis();
    }
}
