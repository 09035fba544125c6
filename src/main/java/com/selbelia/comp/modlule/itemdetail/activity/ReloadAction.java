package com.selbelia.comp.modlule.itemdetail.activity;

import com.selbelia.comp.modlule.itemdetail.dialog.DialogReload;

/**
 * What the reload dialog acts on: the goods load to retry, or leaving the page.
 */
public class ReloadAction implements DialogReload.IReLoad {

    public final LoadCallback callback;

    public ReloadAction(LoadCallback callback) {
        this.callback = callback;
    }

    public void onSignOut() {
        callback.activity.finish();
    }

    /**
     * The page and the goods and sku codes of the load that failed.
     */
    public static class LoadCallback {
        public final ItemDetailActivity activity;
        public final String first;
        public final String second;

        public LoadCallback(ItemDetailActivity activity, String first, String second) {
            this.activity = activity;
            this.first = first;
            this.second = second;
        }
    }
}
