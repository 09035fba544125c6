/*
 * Wire protocol-buffer message carrying three int32 fields, one int64 and one bool under tags 1 to
 * 5. It has a setter that fills a field by tag number, value equality and a cached hash.
 */
package protocol.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 值消息，展现各种数据类型
 */
public final class ValueMessage extends Message {

    private static final Integer DEFAULT_INT32VALUE1 = Integer.valueOf(0);

    private static final Integer DEFAULT_INT32VALUE2 = Integer.valueOf(7);

    private static final Integer DEFAULT_INT32VALUE3 = Integer.valueOf(0);

    private static final Long DEFAULT_INT64VALUE = Long.valueOf(0L);

    private static final Boolean DEFAULT_BOOLVALUE = Boolean.FALSE;

    /**
     * int32值1
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer int32Value1;

    /**
     * int32值2
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer int32Value2;

    /**
     * int32值3
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer int32Value3;

    /**
     * int64值
     */
    @ProtoField(tag = 4, type = Datatype.INT64)
    public Long int64Value;

    /**
     * bool值
     */
    @ProtoField(tag = 5, type = Datatype.BOOL)
    public Boolean boolValue;

    public final Message fillTagValue(int tag, Object value) {
        switch (tag) {
            case 5:
                boolValue = (Boolean) value;
                break;
            case 4:
                int64Value = (Long) value;
                break;
            case 3:
                int32Value3 = (Integer) value;
                break;
            case 2:
                int32Value2 = (Integer) value;
                break;
            case 1:
                int32Value1 = (Integer) value;
                break;
        }
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ValueMessage)) {
            return false;
        }
        ValueMessage other = (ValueMessage) obj;
        // All five fields must match through Message's null-safe equals helper.
        return (equals(int32Value1, other.int32Value1))
                && (equals(int32Value2, other.int32Value2))
                && (equals(int32Value3, other.int32Value3))
                && (equals(int64Value, other.int64Value))
                && (equals(boolValue, other.boolValue));
    }

    @Override
    public final int hashCode() {
        // The hash is computed once and stored in the inherited hashCode field, where 0 means not
        // yet computed. For example, int32Value1 = 1 with the rest null gives 1, 37, 1369, 50653,
        // then 1874161, and larger values wrap on int overflow.
        int result = hashCode;
        if (result == 0) {
            result = (int32Value1 != null ? int32Value1.hashCode() : 0);
            result = result * 37
                    + (int32Value2 != null ? int32Value2.hashCode() : 0);
            result = result * 37
                    + (int32Value3 != null ? int32Value3.hashCode() : 0);
            result = result * 37 + (int64Value != null ? int64Value.hashCode() : 0);
            result = result * 37 + (boolValue != null ? boolValue.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
