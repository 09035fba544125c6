package app.shop.core.module.ui.widget.pdf.download.callback;

/**
 * Told, on the main thread, how the download of a PDF goes: bytes done of the total (-1 when the
 * server names no length), then either the URL with the file it was saved to, or the failure.
 */
public interface PdfLoadListener {

    void onProgressUpdate(int progress, int total);

    void onSuccess(String url, String filename);

    void onFailure(Exception e);
}
