/*
 * Builds Glide requests for image views. Each overload that takes size, placeholder, radius or
 * circle passes them through options, so the rules there hold for all of them; the context
 * overloads bind a request to the context, the view overloads to the view.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into image views with Glide: optional size, placeholder (also shown on error),
 * rounded corners (dp) or a circle crop.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Radius 0 here means no corner transform; only the placeholder applies.
     */
    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, 0, placeholder);
    }

    /**
     * Passes width and height 0 and circle false, so the picture keeps its own size and radius
     * alone decides the corners.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int radius, int placeholder) {
        Glide.with(context).load(url).apply(options(0, 0, placeholder, radius, false)).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, int width, int height, int placeholder,
                                 int radius, boolean circle) {
        // The seven-argument form passes a null listener.
        loadImage(imageView, url, width, height, placeholder, radius, circle, null);
    }

    public static void loadImage(ImageView imageView, String url, int width, int height, int placeholder,
                                 int radius, boolean circle, RequestListener<Drawable> listener) {
        Glide.with(imageView).load(url).apply(options(width, height, placeholder, radius, circle))
                .listener(listener).into(imageView);
    }

    public static void loadImageWithOptions(ImageView imageView, String url, int width, int height,
                                            int placeholder, int radius, boolean circle) {
        loadImage(imageView, url, width, height, placeholder, radius, circle);
    }

    public static void loadGif(ImageView imageView, String url, int width, int height, int placeholder,
                               int radius, boolean circle) {
        // asGif makes the request decode an animated GIF, and the same options then apply.
        RequestBuilder<?> builder = Glide.with(imageView).asGif().load(url);
        builder.apply(options(width, height, placeholder, radius, circle)).into(imageView);
    }

    private static RequestOptions options(int width, int height, int placeholder, int radius, boolean circle) {
        RequestOptions options = new RequestOptions();
        // Size is overridden only when both sides are positive; 300 by 0 leaves the size alone.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (placeholder != 0) {
            // The placeholder id doubles as the error image; 0 means neither is set.
            options = options.placeholder(placeholder).error(placeholder);
        }
        // Circle wins over radius: with circle true the radius is ignored.
        if (circle) {
            options = options.transform(new CircleCrop());
        } else if (radius > 0) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            // Radius is in dp and is turned into pixels with the system density, then rounded: 8dp
            // at density 2.75 gives 22 + 0.5 = 22.5, cast to 22px.
            options = options.transform(new RoundedCorners((int) (radius * density + 0.5f)));
        }
        return options;
    }
}
