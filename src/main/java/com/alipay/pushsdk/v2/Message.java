/*
 * Models one push message and builds it from two wire formats. createFromJSON reads a JSON payload
 * field by field. createFromLegacy reads a key plus an encoded bData block through BDataBean and
 * derives the style and business type from it. isSilent and isMonitorMessage then classify the
 * message by those two string codes.
 */
package com.alipay.pushsdk.v2;

import android.text.TextUtils;

import com.alipay.pushsdk.data.BDataBean;
import com.alipay.pushsdk.util.log.LogUtil;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新推送里定义的推送的内容描述。
 * <p/>
 * 提供了使用JSON数据和使用B-DATA进行初始化的方法。
 */
public class Message {
    public final static String TAG = "mPush.Message";

    /**
     * 消息风格，普通
     */
    public final static String STYLE_NORMAL = "0";
    /**
     * 消息风格，调试，给Diagnosis用
     */
    public final static String STYLE_DIAGNOSTIC = "2";
    /**
     * 消息风格，静默
     */
    public final static String STYLE_SILENT = "4";

    /**
     * 消息的业务类型，默认类型
     */
    public final static String BIZ_TYPE_DEFAULT = "0";

    /**
     * 业务类型，监控类，需要转发到诊断。
     */
    public final static String BIZ_TYPE_UPLOAD = "1";

    /**
     * 消息的内容，用来展示给用户的主要信息
     */
    public String content;

    /**
     * 消息的ID记录
     */
    public String msgId;

    /**
     * 当前消息的唯一性key值
     */
    public String key;

    /**
     * 消息的标题
     */
    public String title;

    /**
     * 绑定用户的Id，这个Id不解析，直接赋值使用
     */
    public String userId;

    /**
     * 绑定的用户Id的类型
     */
    public int userType;

    /**
     * 命令的类型
     */
    public int commandType;

    /**
     * 命令的版本/格式
     */
    public int commandVersion;

    /**
     * 点通知希望响应的动作的uri
     */
    public String uri;

    /**
     * 消息的展示格式，目前定义3种，0是普通格式，4是静默消息，2是调试消息
     */
    public String style;

    /**
     * 消息的业务类型，默认为0；1表示对应的是诊断相关的数据
     */
    public String bizType;

    /**
     * 用户点通知的响应动作
     */
    public int action;

    /**
     * 命令携带的参数
     */
    public String extParams;

    /**
     * 扩展的日志信息
     */
    public String extLog;

    /**
     * 消息卡片样式的图片链接地址
     */
    public String imageUrl;

    /**
     * 消息icon地址
     */
    public String iconUrl;

    /**
     * 消息对应的自定义的id值，来自B-DATA
     */
    public String customId;

    /**
     * 根据收到的原始字节数据（JSON格式）生成消息对象
     */
    public static Message createFromJSON(byte[] dataBytes) throws JSONException {
        // Decoded with the platform default charset; a malformed or non-object payload makes the
        // JSONObject constructor throw JSONException to the caller.
        String dataString = new String(dataBytes, Charset.defaultCharset());
        JSONObject rawJson = new JSONObject(dataString);
        // 输出原始数据，方便排错
        LogUtil.d(TAG, "create message from raw string = " + dataString);

        Message target = new Message();
        // Missing string keys become empty strings and missing int keys become 0, so no field read
        // here is null; customId is never set on this path.
        target.content = rawJson.optString("content");
        target.msgId = rawJson.optString("tMsgId");
        target.key = rawJson.optString("k");
        target.title = rawJson.optString("title");
        target.userId = rawJson.optString("principalId");
        target.userType = rawJson.optInt("principalType");
        target.commandType = rawJson.optInt("commandType");
        target.commandVersion = rawJson.optInt("commandVersion");
        target.uri = rawJson.optString("uri");
        // Style and business type fall back to normal "0" and default "0" when absent.
        target.style = rawJson.optString("style", STYLE_NORMAL);
        target.bizType = rawJson.optString("bizType", BIZ_TYPE_DEFAULT);
        target.action = rawJson.optInt("action", 0);
        target.extParams = rawJson.optString("msgExt");
        target.extLog = rawJson.optString("analysis");
        target.imageUrl = rawJson.optString("imageUrl");
        target.iconUrl = rawJson.optString("iconUrl");
        return target;
    }

    /**
     * 从带有k和bData字段的旧格式数据生成消息对象，k为空时返回null。
     */
    public static Message createFromLegacy(String payloadString) throws JSONException {
        // A missing or empty "k" returns null before bData is parsed, so callers must handle a
        // null message; msgId, userId and the command fields keep their defaults on this path.
        JSONObject payloadJson = new JSONObject(payloadString);
        String key = payloadJson.optString("k");
        String bData = payloadJson.optString("bData");
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // 解析bData
        BDataBean dataBean = BDataBean.create(bData);

        Message target = new Message();
        target.content = dataBean.getContent();
        target.key = key;
        target.title = dataBean.getTitle();
        target.uri = dataBean.getUrl();
        target.customId = dataBean.getCustomId();
        target.style = getStyleFromLegacy(dataBean);
        // Business type follows style: only diagnostic style "2" maps to upload "1", which keeps
        // isMonitorMessage true for every diagnostic legacy message.
        target.bizType = (target.style.equals(STYLE_DIAGNOSTIC)) ? BIZ_TYPE_UPLOAD : BIZ_TYPE_DEFAULT;
        // Action is collapsed to two values: "0" gives 0 and any other string, such as "3", gives
        // 1.
        target.action = (dataBean.getAction().equals("0")) ? 0 : 1;
        target.extParams = dataBean.getParams();
        target.imageUrl = dataBean.getImageUrl();
        target.iconUrl = dataBean.getIconUrl();
        return target;
    }

    /**
     * 从老的方式的b-data中找到对应的style记录
     */
    public static String getStyleFromLegacy(BDataBean bData) {
        // Non-silent messages are always normal; only silent ones are inspected further.
        if (!bData.isSilent()) {
            return STYLE_NORMAL;
        }
        // 静默消息，需要进一步分析Params中是否有code
        try {
            JSONObject params = new JSONObject(bData.getParams());
            // ALIMpsTemplateCode is preferred and templateCode is the fallback; if params hold
            // only templateCode with the diagnosis value, the result is still diagnostic.
            String templateCode = params.optString("ALIMpsTemplateCode", params.optString("templateCode"));
            if ("MANALISYS_DIAGNOSIS_TASK".equals(templateCode)) {
                return STYLE_DIAGNOSTIC;
            }
            // 直接采用title来匹配诊断任务
            if ("诊断任务".equals(bData.getTitle())) {
                return STYLE_DIAGNOSTIC;
            }
        } catch (JSONException e) {
            // 参数不是JSON时返回缺省的静默类型
        }
        // Example: a silent message with params {"templateCode":"x"} and any other title ends here
        // with "4".
        return STYLE_SILENT;
    }

    /* 剩下的是一些纯粹的取值方法 */

    public String getContent() {
        return content;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public int getCommandType() {
        return commandType;
    }

    public int getCommandVersion() {
        return commandVersion;
    }

    public String getUri() {
        return uri;
    }

    public String getExtParams() {
        return extParams;
    }

    public String getExtLog() {
        return extLog;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCustomId() {
        return customId;
    }

    public int getAction() {
        return action;
    }

    /**
     * 判断消息是否是静默消息
     */
    public boolean isSilent() {
        // Compares by value, so a null style on a message built without a factory returns false
        // rather than throwing.
        return STYLE_SILENT.equals(style);
    }

    /**
     * 判断是否是诊断使用的消息
     */
    public boolean isMonitorMessage() {
        // Both codes must match; a JSON message with style "2" but no bizType gets bizType "0" and
        // is not a monitor message.
        return STYLE_DIAGNOSTIC.equals(style) && BIZ_TYPE_UPLOAD.equals(bizType);
    }
}
