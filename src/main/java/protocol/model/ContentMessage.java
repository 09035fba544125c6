/*
 * Wire protocol-buffer message holding a content type, a binary payload and a repeated list of
 * content items, with value equality and a lazily cached hash over those three fields.
 */
package protocol.model;

import com.alipay.mobilegw.server.model.ContentTypePB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * 正文消息模型，其中包含不同的正文消息类型
 */
public final class ContentMessage extends Message {

    private static final ContentTypePB DEFAULT_CONTENTTYPE = ContentTypePB.JSON;

    private static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

    private static final List<ContentItem> DEFAULT_ITEMS = Collections.emptyList();

    /**
     * 正文类型枚举
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public ContentTypePB contentType;

    /**
     * 正文内容的二进制表示载荷
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public ByteString payload;

    /**
     * 各种具体类型的正文内容数组
     */
    @ProtoField(tag = 3, label = Label.REPEATED)
    public List<ContentItem> items;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ContentMessage)) {
            return false;
        }
        ContentMessage other = (ContentMessage) obj;
        // Uses the null-safe equals helper from Message, so two messages with null in the same
        // fields compare equal.
        return (equals(contentType, other.contentType))
                && (equals(payload, other.payload))
                && (equals(items, other.items));
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so
        // fields must be set before the first call. With all fields null the result is 0*37+0 = 0,
        // then 0*37+1, giving 1.
        int result = hashCode;
        if (result == 0) {
            result = (contentType != null ? contentType.hashCode() : 0);
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            result = result * 37 + (items != null ? items.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }
}
