package app.net.callback;

/**
 * bitmap回调
 */
public interface BitmapCallback {
}
