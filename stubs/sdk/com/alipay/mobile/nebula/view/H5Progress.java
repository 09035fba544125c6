// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.view.H5Progress: the page's loading bar; it
// tells its notifier when loading begins and ends.
package com.alipay.mobile.nebula.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class H5Progress extends ProgressBar {
    private ProgressNotifier notifier;

    public H5Progress(Context context) {
        this(context, null);
    }

    public H5Progress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setNotifier(ProgressNotifier notifier) {
        this.notifier = notifier;
    }

    public void updateProgress(int progress) {
        if (getProgress() == 0 && progress > 0 && notifier != null) {
            notifier.onProgressBegin();
        }
        setProgress(progress);
        if (progress >= getMax() && notifier != null) {
            notifier.onProgressEnd();
        }
    }

    public interface ProgressNotifier {
        void onProgressBegin();

        void onProgressEnd();
    }
}
