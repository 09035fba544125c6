package notification.ui;

import com.alipay.android.phone.rome.pushsdk.R;

/**
 * 通知layout布局的id映射
 */
public final class NotificationLayoutIds {
    // 大UI视图布局
    public static int customBigContentLayoutId = R.layout.notification_custom_big_content_view;
}
