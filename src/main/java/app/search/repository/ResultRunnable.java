/*
 * Posted after the goods-count reply is handled; it serializes the PageData back to JSON and
 * passes that string to the original callback. The rows carry whatever counts were merged into
 * them.
 */
package app.search.repository;

import com.alibaba.fastjson.JSON;

import app.net.callback.StringCallback;

public class ResultRunnable implements Runnable {
    private final GoodsCountCallback outer;

    public ResultRunnable(GoodsCountCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        StringCallback callback = outer.callback;
        if (callback != null) callback.onSuccess(JSON.toJSONString(outer.data));
    }
}
