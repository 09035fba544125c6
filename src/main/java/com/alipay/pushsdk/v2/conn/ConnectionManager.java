/*
 * Starts and stops receiving push data over the shared Amnet connection. The constructor wires the
 * pipeline in dependency order, ack sender into dispatcher into acceptor, so data accepted on the
 * connection reaches a dispatcher that already holds the ack sender. connect registers the
 * acceptor, reports the device utdid as the registration token, and in debug builds also listens
 * for mock broadcasts. disconnect removes the listener and the mock receiver.
 */
package com.alipay.pushsdk.v2.conn;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.alipay.mobile.common.amnet.api.AmnetManagerBeanFactory;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IMessageSender;
import com.alipay.pushsdk.v2.InternalUtil;
import com.alipay.pushsdk.v2.amnet.AmnetAckSender;
import com.alipay.pushsdk.v2.data.IncomingMessageDispatcher;
import com.alipay.pushsdk.v2.mock.MockMessageReceiver;
import com.ut.device.UTDevice;

/**
 * 这里是连接管理的主要通道类，负责连接和断开推送数据的监听。
 */
public class ConnectionManager {
    public static final String TAG = "mPush.ConnectionManager";

    public final Context mContext;

    /**
     * 推送数据的接收者
     */
    public final PushDataAcceptor mDataAcceptor;

    /**
     * 长链接数据发送者对象
     */
    public final IMessageSender mAckSender;

    /**
     * 收到消息的分发器
     */
    public final IncomingMessageDispatcher mDataDispatcher;

    /**
     * 仅在调试配置中使用的模拟消息接收器
     */
    public MockMessageReceiver mMockReceiver;

    /**
     * 当前配置里是否是调试模式
     */
    public final boolean mIsDebug;

    /**
     * 设备的utdid，作为注册token使用
     */
    public final String mAppToken;


    public ConnectionManager(Context context) {
        mContext = context;
        mAppToken = UTDevice.getUtdid(mContext);
        mAckSender = new AmnetAckSender();
        mDataDispatcher = new IncomingMessageDispatcher(mContext, mAckSender);
        mDataAcceptor = new PushDataAcceptor(mDataDispatcher);
        // Debug mode is read once here, so connect and disconnect always agree on whether the mock
        // receiver is registered.
        mIsDebug = PushUtil.isDebug(mContext);
    }

    /**
     * 注册测试消息的接收节点，仅仅在调试配置中才能注册。
     */
    private void registerMockReceiver() {
        // The guard stops a second connect from registering another receiver for the same filter.
        if (null != mMockReceiver) {
            return;
        }
        mMockReceiver = new MockMessageReceiver(mDataDispatcher);
        IntentFilter mockFilter = new IntentFilter();
        mockFilter.addAction("mpaas.push.mock");
        // API level 33 is Android 13, where the flag keeps other apps' broadcasts from reaching
        // the mock receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            // Android 13起注册receiver时指定不导出
            mContext.registerReceiver(mMockReceiver, mockFilter, Context.RECEIVER_NOT_EXPORTED);
            LogUtil.d("context.registerReceiver mMockReceiver, RECEIVER_NOT_EXPORTED");
        } else {
            mContext.registerReceiver(mMockReceiver, mockFilter);
            LogUtil.d("context.registerReceiver mMockReceiver");
        }
    }

    /**
     * 注销测试消息的接收节点。
     */
    private void unregisterMockReceiver() {
        if (null != mMockReceiver) {
            mContext.unregisterReceiver(mMockReceiver);
        }
        // Clearing the field lets the next connect register a fresh receiver.
        mMockReceiver = null;
    }

    public void connect() {
        LogUtil.d(TAG, "start connecting...");
        // 注册推送数据的监听
        AmnetManagerBeanFactory.getSingletonAmnetManager().addPushAcceptDataListener(mDataAcceptor);
        // 向SDK通知注册token
        InternalUtil.notifyRegistrationToken(mContext, mAppToken);
        if (mIsDebug) {
            // 在调试配置下注册mock消息的接收节点
            registerMockReceiver();
        }
    }

    /**
     * Undoes connect: the push listener goes first, then the mock receiver when debug mode is on.
     */
    public void disconnect() {
        LogUtil.d(TAG, "disconnect...");
        AmnetManagerBeanFactory.getSingletonAmnetManager().removePushAcceptDataListener();
        if (mIsDebug) {
            unregisterMockReceiver();
        }
    }
}
