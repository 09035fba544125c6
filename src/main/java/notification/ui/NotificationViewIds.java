package notification.ui;

import com.alipay.android.phone.rome.pushsdk.R;

/**
 * 通知栏view视图的id映射
 */
public final class NotificationViewIds {

    // app图标
    public static int appIconViewId = R.id.iv_app_icon;

    // 消息图标
    public static int msgIconViewId = R.id.iv_msg_icon;

    // 消息图片
    public static int msgImageViewId = R.id.iv_msg_image;

    // 消息内容
    public static int msgContentViewId = R.id.tv_msg_content;

    // 消息时间
    public static int msgTimeViewId = R.id.tv_msg_time;

    // 消息标题
    public static int msgTitleViewId = R.id.tv_msg_title;
}
