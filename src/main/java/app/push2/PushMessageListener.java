package app.push2;

/**
 * 推送消息监听器
 */
public interface PushMessageListener {
}
