/*
 * Renders one push message as a system notification. showNotification reads the app icon. For
 * style 2 it downloads the image and icon into the app's files directory and blocks until every
 * download has ended. It builds a custom big content view when the style is above 0, picks the
 * next notification id, attaches click and delete PendingIntents and posts the notification. The
 * ids are kept in PushPreferences, starting at 10000 and rising by one each time. The instance
 * fields hold per-message download state, so each instance serves one message, as
 * MPNotificationManager does by creating a new handler per call.
 */
package com.alipay.pushsdk.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.alipay.mobile.common.transport.Request;
import com.alipay.mobile.common.transport.Response;
import com.alipay.mobile.common.transport.TransportCallbackAdapter;
import com.alipay.mobile.common.transport.download.DownloadManager;
import com.alipay.mobile.common.transport.download.DownloadRequest;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.util.IntentUtils;
import com.alipay.pushsdk.util.PushPreferences;
import com.alipay.pushsdk.util.log.LogUtil;

import notification.ui.NotificationLayoutIds;
import notification.ui.NotificationViewIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 通知栏字段解析及处理逻辑
 */
public class NotificationHandler {
    public static final String TAG = "NotificationHandler";
    public static final String MPS_IMAGE_DIR = "mps/image/";
    /**
     * Target widths in dp that decodeImage2Bitmap converts to pixels to choose a sampling factor,
     * 225 for the large image and 38 for the icon.
     */
    public static final int DEFAULT_IMAGE_SCALE = 225;
    public static final int DEFAULT_ICON_SCALE = 38;
    /**
     * Set by prepareImageInfo and read by generateBigContentView, so the download must happen
     * before the view is built; showNotification keeps that order.
     */
    public boolean hasMsgImage;
    public boolean hasMsgIcon;
    public ImageInfo msgImageInfo;
    public ImageInfo msgIconInfo;

    /**
     * Formats the time shown in the big view as 24-hour hour and minute, for example 09:05.
     */
    public static final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    public void cancelNotification(Context context, int notifyId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notifyId);
            LogUtil.d(TAG, "cancel notifyId: " + notifyId);
        }
    }

    public int showNotification(Context context, MPPushMsg msg) {
        String title = msg.getTitle();
        String content = msg.getContent();
        String icon = msg.getIconUrl();
        String image = msg.getImageUrl();
        int style = msg.getPushStyle();
        PackageManager manager = context.getPackageManager();
        // Stays 0 if the package lookup fails; the notification then gets no small icon and the
        // big view no app icon.
        int appIconId = 0;
        try {
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appIconId = info.icon;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Only style 2 downloads images, and this blocks the calling thread until both downloads
        // end.
        if (style == 2) {
            prepareImageInfo(context, image, icon);
        }
        RemoteViews bigContentView = generateBigContentView(context, style, title, content, appIconId);
        // A stored value of 0, which is also the value on first use, gives 10000; a stored 10005
        // gives 10006. The id is also the PendingIntent request code, and it is saved only after
        // notify succeeds.
        int notifyId = PushPreferences.getInstance(context).getInt("notifyId");
        if (notifyId == 0) {
            notifyId = 10000;
        } else {
            notifyId++;
        }
        // FLAG_ONE_SHOT lets each intent fire at most once; the click intent and the delete intent
        // are built separately by IntentHelper.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, IntentHelper.createUserClickIntent(context, msg), IntentUtils.immutable(PendingIntent.FLAG_ONE_SHOT));
        PendingIntent deleteIntent = PendingIntent.getActivity(context, notifyId, IntentHelper.createUserIgnoreIntent(context, msg), IntentUtils.immutable(PendingIntent.FLAG_ONE_SHOT));
        NotificationManager manager2 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager2 != null) {
            Notification notification = generateNotification(context, title, content, appIconId, bigContentView, contentIntent, deleteIntent);
            manager2.notify(notifyId, notification);
            PushPreferences.getInstance(context).putInt("notifyId", notifyId);
            return notifyId;
        }
        // 0 signals that nothing was posted; MPNotificationManager then caches nothing.
        return 0;
    }

    private Notification generateNotification(Context context, String title, String content, int appIconId, RemoteViews bigContentView, PendingIntent contentIntent, PendingIntent deleteIntent) {
        Notification.Builder builder = new Notification.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setContentText(content);
        }
        if (appIconId > 0) {
            builder.setSmallIcon(appIconId);
        }
        // 主要是针对Android 26
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a notification must name a channel; this always uses the fixed id
            // "mpaas_default".
            builder.setChannelId("mpaas_default");
        }
        // setCustomBigContentView exists only from API 24, so older devices show just the standard
        // title and text.
        if (Build.VERSION.SDK_INT >= 24 && bigContentView != null) {
            builder.setCustomBigContentView(bigContentView);
        }
        builder.setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent);
        return builder.build();
    }

    private void prepareImageInfo(Context context, String image, String icon) {
        List<ImageInfo> pendingDownloads = new ArrayList<>();
        // Both flags are recomputed on every call, so a missing URL hides that view even if an
        // earlier message had one.
        hasMsgImage = !TextUtils.isEmpty(image);
        if (hasMsgImage) {
            String sdcardImagePath = generateDownloadPath(context, image);
            msgImageInfo = new ImageInfo(image, sdcardImagePath);
            pendingDownloads.add(msgImageInfo);
        }
        hasMsgIcon = !TextUtils.isEmpty(icon);
        if (hasMsgIcon) {
            String sdcardIconPath = generateDownloadPath(context, icon);
            msgIconInfo = new ImageInfo(icon, sdcardIconPath);
            pendingDownloads.add(msgIconInfo);
        }
        if (pendingDownloads.size() > 0) {
            // One count per download. Every callback, whether success, cancel or failure, counts
            // down once, so await returns only after all downloads have ended.
            CountDownLatch latch = new CountDownLatch(pendingDownloads.size());
            for (ImageInfo tempInfo : pendingDownloads) {
                downloadImage(context, tempInfo, latch);
            }
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private String generateDownloadPath(Context context, String imageUrl) {
        // The name keeps its leading slash: ".../p/pic.png" gives "/pic.png" and the path
        // "mps/image//pic.png" under the files directory.
        String fileName = imageUrl.substring(imageUrl.lastIndexOf("/"));
        String path2 = MPS_IMAGE_DIR + fileName;
        File fileDir = new File(context.getFilesDir(), path2);
        // Removes a file left by an earlier message with the same name, so an old file never
        // counts as this message's download.
        if (fileDir.exists()) {
            boolean deleted = fileDir.delete();
            LogUtil.d(TAG, "file [" + fileDir + "] already exists, delete = " + deleted);
        }
        return fileDir.getAbsolutePath();
    }

    private String getTimeText() {
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    private int dip2px(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 225 dp at density 2.0 gives 450.5, which becomes 450.
        return (int) (dipValue * scale + 0.5f);
    }

    private Bitmap decodeImage2Bitmap(Context context, String path, int targetWidth) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File imageFile = new File(path);
        if (!imageFile.exists()) {
            return null;
        }
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel and drops alpha, which halves the memory compared
            // with ARGB_8888.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            // This first pass only reads the size. For a 1000 px wide image and a 450 px target
            // the scale is 2, so it decodes at half size. An image narrower than the target gives
            // 0, so no sampling is set and it decodes at full size; the decoder may round the
            // factor down to a power of two.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int scale = opts.outWidth / dip2px(context, targetWidth);
            if (scale > 0) {
                opts.inSampleSize = scale;
            }
            fis = new FileInputStream(imageFile);
            opts.inJustDecodeBounds = false;
            // The second pass decodes the pixels with the same options, now with the sample size
            // applied.
            bitmap = BitmapFactory.decodeStream(fis, null, opts);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ioex) {
                    ioex.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private RemoteViews generateBigContentView(Context context, int msgStyle, String title, String content, int appIconId) {
        // A style of 0 or below gets no custom view and falls back to the plain title and text
        // notification.
        if (msgStyle > 0) {
            RemoteViews bigContentView = new RemoteViews(context.getPackageName(), NotificationLayoutIds.customBigContentLayoutId);
            bigContentView.setTextViewText(NotificationViewIds.msgTitleViewId, title);
            bigContentView.setTextViewText(NotificationViewIds.msgTimeViewId, getTimeText());
            if (appIconId > 0) {
                bigContentView.setImageViewResource(NotificationViewIds.appIconViewId, appIconId);
            }
            boolean pushItemContent = !TextUtils.isEmpty(content);
            if (pushItemContent) {
                bigContentView.setTextViewText(NotificationViewIds.msgContentViewId, content);
            }
            bigContentView.setViewVisibility(NotificationViewIds.msgContentViewId, pushItemContent ? View.VISIBLE : View.GONE);
            if (msgStyle == 2) {
                // The image is shown only if its download finished and it decoded to a bitmap;
                // otherwise its view is hidden so no empty slot appears.
                boolean finishImage = hasMsgImage && msgImageInfo.downloaded;
                if (finishImage) {
                    Bitmap imageBmp = decodeImage2Bitmap(context, msgImageInfo.path, DEFAULT_IMAGE_SCALE);
                    if (imageBmp != null) {
                        bigContentView.setImageViewBitmap(NotificationViewIds.msgImageViewId, imageBmp);
                    } else {
                        finishImage = false;
                    }
                }
                bigContentView.setViewVisibility(NotificationViewIds.msgImageViewId, finishImage ? View.VISIBLE : View.GONE);
                boolean finishIcon = hasMsgIcon && msgIconInfo.downloaded;
                if (finishIcon) {
                    Bitmap iconBmp = decodeImage2Bitmap(context, msgIconInfo.path, DEFAULT_ICON_SCALE);
                    if (iconBmp != null) {
                        bigContentView.setImageViewBitmap(NotificationViewIds.msgIconViewId, iconBmp);
                    } else {
                        finishIcon = false;
                    }
                }
                bigContentView.setViewVisibility(NotificationViewIds.msgIconViewId, finishIcon ? View.VISIBLE : View.GONE);
            }
            return bigContentView;
        }
        return null;
    }

    private void downloadImage(Context context, ImageInfo imageInfo, CountDownLatch latch) {
        // Each download gets its own manager. The callback writes downloaded before counting down,
        // and CountDownLatch makes that write visible to the thread returning from await.
        DownloadManager downloadManager = new DownloadManager(context);
        DownloadRequest downloadRequest = new DownloadRequest(imageInfo.url);
        downloadRequest.setPath(imageInfo.path);
        downloadRequest.setTransportCallback(new TransportCallbackAdapter() {
            @Override
            public void onPostExecute(Request request, Response response) {
                imageInfo.downloaded = true;
                latch.countDown();
            }

            @Override
            public void onCancelled(Request request) {
                latch.countDown();
            }

            @Override
            public void onFailed(Request request, int errorCode, String strMsg) {
                latch.countDown();
            }
        });
        downloadManager.addDownload(downloadRequest);
    }

    /**
     * URL, local file path and a flag that is set only when the download succeeds.
     */
    public static class ImageInfo {
        public String url;
        public String path;
        public boolean downloaded;

        public ImageInfo(String url, String path) {
            this.url = url;
            this.path = path;
        }
    }
}
