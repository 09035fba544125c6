package common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.util.AppUtils2;
import app.util.CollectionUtils;

/**
 * The app helper (AppUtils2) under the name these callers use, plus joining, colours, the status
 * bar and saving a picture to the gallery.
 */
public class CommonUtils extends AppUtils2 {

    private CommonUtils() {
    }

    public static String join(CharSequence delimiter, Iterable<?> items) {
        return items == null ? "" : TextUtils.join(delimiter, items);
    }

    public static int getColor(int colorRes) {
        return CollectionUtils.getColor(colorRes);
    }

    public static int getStatusBarHeight() {
        return CollectionUtils.getStatusBarHeight();
    }

    /** Saves the picture to the phone's gallery under the title, with the description. */
    public static String saveBitmap(Context context, Bitmap bitmap, String title, String description) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, description);
    }
}
