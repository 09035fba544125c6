/*
 * Defines a protocol buffer message for the Wire runtime, with 76 public fields that each carry a
 * tag and wire type through @ProtoField. STRING maps to String, INT64 to Long, INT32 to Integer,
 * DOUBLE to Double and BOOL to Boolean. Each tag from 1 to 76 is used once and matches the number
 * in the field's name. MessageBuilder fills these fields, and equals and hashCode then treat the
 * message as a value, comparing and hashing all 76 fields in tag order. hashCode caches its result
 * in the hashCode field inherited from Message, so the fields are meant to be set before the first
 * hash is taken.
 */
package app.settings.proto;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.DOUBLE;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Declared final, so no subclass can add state. This keeps the instanceof test in equals symmetric
 * between any two instances.
 */
public final class SettingsMessage extends Message {
  // Default values of the generated message; the results are not used.
  static {
    Boolean defaultFlag;
    Long.valueOf(0L);
    Integer.valueOf(0);
    Double.valueOf(0.0);
    Long.valueOf(0L);
    Integer.valueOf(0);
    Integer.valueOf(0);
    Double.valueOf(0.0);
    Double.valueOf(0.0);
    Integer.valueOf(0);
    defaultFlag = Boolean.FALSE;
    Integer.valueOf(0);
    Integer.valueOf(0);
    Double.valueOf(0.0);
    defaultFlag = Boolean.FALSE;
    Double.valueOf(0.0);
    Integer.valueOf(0);
    defaultFlag = Boolean.FALSE;
    Double.valueOf(0.0);
    Integer.valueOf(0);
    defaultFlag = Boolean.FALSE;
    Integer.valueOf(0);
    defaultFlag = Boolean.FALSE;
    Double.valueOf(0.0);
    Double.valueOf(0.0);
    Double.valueOf(0.0);
    Double.valueOf(0.0);
    Double.valueOf(0.0);
    defaultFlag = Boolean.FALSE;
    Integer.valueOf(0);
    defaultFlag = Boolean.FALSE;
    Double.valueOf(0.0);
    defaultFlag = Boolean.FALSE;
    Double.valueOf(0.0);
    Double.valueOf(0.0);
    Double.valueOf(0.0);
    defaultFlag = Boolean.FALSE;
    Double.valueOf(0.0);
    Integer.valueOf(0);
  }

  /**
   * Every field has a boxed type, so null is kept apart from zero, empty or false. A null field
   * matches only another null in equals and adds 0 to hashCode.
   */
  @ProtoField(tag = 1, type = STRING)
  public String field1;

  @ProtoField(tag = 2, type = STRING)
  public String field2;

  /**
   * INT64 fields use Long and INT32 fields use Integer, so each Java type covers exactly the
   * signed range of its wire type.
   */
  @ProtoField(tag = 3, type = INT64)
  public Long field3;

  @ProtoField(tag = 4, type = STRING)
  public String field4;

  /**
   * Declared before field6 and field5 but bound to tag 7. The tag, not the declaration order,
   * identifies the field, and equals, hashCode and MessageBuilder all go by the number.
   */
  @ProtoField(tag = 7, type = STRING)
  public String field7;

  /**
   * Tag 6 follows tag 7 in the source, yet hashCode mixes field6 in before field7. Source order
   * therefore has no effect on the hash value.
   */
  @ProtoField(tag = 6, type = DOUBLE)
  public Double field6;

  @ProtoField(tag = 8, type = INT64)
  public Long field8;

  /**
   * Tag 5 comes after tags 7, 6 and 8 in the source. Changing a tag changes the number this value
   * is written under, not just its place in the class.
   */
  @ProtoField(tag = 5, type = INT32)
  public Integer field5;

  @ProtoField(tag = 9, type = INT32)
  public Integer field9;

  @ProtoField(tag = 10, type = INT32)
  public Integer field10;

  @ProtoField(tag = 11, type = DOUBLE)
  public Double field11;

  @ProtoField(tag = 12, type = DOUBLE)
  public Double field12;

  @ProtoField(tag = 13, type = INT32)
  public Integer field13;

  @ProtoField(tag = 14, type = STRING)
  public String field14;

  /**
   * First BOOL field. A message from MessageBuilder holds false here by default, while one from
   * the constructor holds null, and equals tells these apart.
   */
  @ProtoField(tag = 15, type = BOOL)
  public Boolean field15;

  @ProtoField(tag = 16, type = STRING)
  public String field16;

  @ProtoField(tag = 17, type = INT32)
  public Integer field17;

  @ProtoField(tag = 18, type = INT32)
  public Integer field18;

  @ProtoField(tag = 19, type = DOUBLE)
  public Double field19;

  /**
   * Declared ahead of field20 but tagged 21, another spot where source order departs from tag
   * order.
   */
  @ProtoField(tag = 21, type = STRING)
  public String field21;

  @ProtoField(tag = 20, type = STRING)
  public String field20;

  @ProtoField(tag = 22, type = BOOL)
  public Boolean field22;

  @ProtoField(tag = 23, type = BOOL)
  public Boolean field23;

  @ProtoField(tag = 24, type = DOUBLE)
  public Double field24;

  @ProtoField(tag = 25, type = STRING)
  public String field25;

  @ProtoField(tag = 26, type = INT32)
  public Integer field26;

  @ProtoField(tag = 27, type = BOOL)
  public Boolean field27;

  @ProtoField(tag = 28, type = BOOL)
  public Boolean field28;

  @ProtoField(tag = 29, type = BOOL)
  public Boolean field29;

  @ProtoField(tag = 30, type = BOOL)
  public Boolean field30;

  @ProtoField(tag = 31, type = BOOL)
  public Boolean field31;

  @ProtoField(tag = 32, type = STRING)
  public String field32;

  @ProtoField(tag = 33, type = BOOL)
  public Boolean field33;

  @ProtoField(tag = 34, type = STRING)
  public String field34;

  @ProtoField(tag = 35, type = BOOL)
  public Boolean field35;

  @ProtoField(tag = 36, type = BOOL)
  public Boolean field36;

  @ProtoField(tag = 37, type = STRING)
  public String field37;

  @ProtoField(tag = 38, type = DOUBLE)
  public Double field38;

  @ProtoField(tag = 39, type = INT32)
  public Integer field39;

  @ProtoField(tag = 40, type = BOOL)
  public Boolean field40;

  @ProtoField(tag = 41, type = STRING)
  public String field41;

  @ProtoField(tag = 42, type = BOOL)
  public Boolean field42;

  @ProtoField(tag = 43, type = BOOL)
  public Boolean field43;

  @ProtoField(tag = 44, type = BOOL)
  public Boolean field44;

  @ProtoField(tag = 45, type = BOOL)
  public Boolean field45;

  @ProtoField(tag = 46, type = INT32)
  public Integer field46;

  @ProtoField(tag = 47, type = BOOL)
  public Boolean field47;

  @ProtoField(tag = 48, type = BOOL)
  public Boolean field48;

  @ProtoField(tag = 49, type = BOOL)
  public Boolean field49;

  @ProtoField(tag = 50, type = DOUBLE)
  public Double field50;

  @ProtoField(tag = 51, type = DOUBLE)
  public Double field51;

  @ProtoField(tag = 52, type = DOUBLE)
  public Double field52;

  @ProtoField(tag = 53, type = DOUBLE)
  public Double field53;

  @ProtoField(tag = 54, type = DOUBLE)
  public Double field54;

  @ProtoField(tag = 55, type = BOOL)
  public Boolean field55;

  @ProtoField(tag = 56, type = INT32)
  public Integer field56;

  @ProtoField(tag = 57, type = STRING)
  public String field57;

  @ProtoField(tag = 58, type = STRING)
  public String field58;

  @ProtoField(tag = 59, type = STRING)
  public String field59;

  @ProtoField(tag = 60, type = BOOL)
  public Boolean field60;

  @ProtoField(tag = 61, type = BOOL)
  public Boolean field61;

  @ProtoField(tag = 62, type = DOUBLE)
  public Double field62;

  @ProtoField(tag = 63, type = BOOL)
  public Boolean field63;

  @ProtoField(tag = 64, type = BOOL)
  public Boolean field64;

  @ProtoField(tag = 65, type = BOOL)
  public Boolean field65;

  @ProtoField(tag = 66, type = BOOL)
  public Boolean field66;

  @ProtoField(tag = 67, type = STRING)
  public String field67;

  @ProtoField(tag = 68, type = BOOL)
  public Boolean field68;

  @ProtoField(tag = 69, type = BOOL)
  public Boolean field69;

  @ProtoField(tag = 70, type = DOUBLE)
  public Double field70;

  @ProtoField(tag = 71, type = DOUBLE)
  public Double field71;

  @ProtoField(tag = 72, type = DOUBLE)
  public Double field72;

  @ProtoField(tag = 73, type = BOOL)
  public Boolean field73;

  @ProtoField(tag = 74, type = DOUBLE)
  public Double field74;

  @ProtoField(tag = 75, type = INT32)
  public Integer field75;

  /**
   * Highest tag, 76. equals and hashCode both end with it, so a field added after it must be
   * appended to both.
   */
  @ProtoField(tag = 76, type = STRING)
  public String field76;

  /**
   * Leaves every field null, Boolean fields included, unlike MessageBuilder, which starts Boolean
   * fields at false.
   */
  public SettingsMessage() {
  }

  /**
   * Two messages are equal when each of the 76 fields is equal to its counterpart, with null equal
   * only to null.
   */
  @Override
  public final boolean equals(Object other) {
    // The same reference skips all 76 comparisons.
    if (other == this) return true;
    // Also rejects null, since instanceof is false for null, before the cast below runs.
    if (!(other instanceof SettingsMessage)) return false;
    SettingsMessage o = (SettingsMessage) other;
    // Compares in tag order with the two-argument helper inherited from Message and stops at the
    // first pair that differs. Double fields compare through Double.equals, so NaN equals NaN
    // while 0.0 does not equal -0.0.
    return equals(field1, o.field1)
        && equals(field2, o.field2)
        && equals(field3, o.field3)
        && equals(field4, o.field4)
        && equals(field5, o.field5)
        && equals(field6, o.field6)
        && equals(field7, o.field7)
        && equals(field8, o.field8)
        && equals(field9, o.field9)
        && equals(field10, o.field10)
        && equals(field11, o.field11)
        && equals(field12, o.field12)
        && equals(field13, o.field13)
        && equals(field14, o.field14)
        && equals(field15, o.field15)
        && equals(field16, o.field16)
        && equals(field17, o.field17)
        && equals(field18, o.field18)
        && equals(field19, o.field19)
        && equals(field20, o.field20)
        && equals(field21, o.field21)
        && equals(field22, o.field22)
        && equals(field23, o.field23)
        && equals(field24, o.field24)
        && equals(field25, o.field25)
        && equals(field26, o.field26)
        && equals(field27, o.field27)
        && equals(field28, o.field28)
        && equals(field29, o.field29)
        && equals(field30, o.field30)
        && equals(field31, o.field31)
        && equals(field32, o.field32)
        && equals(field33, o.field33)
        && equals(field34, o.field34)
        && equals(field35, o.field35)
        && equals(field36, o.field36)
        && equals(field37, o.field37)
        && equals(field38, o.field38)
        && equals(field39, o.field39)
        && equals(field40, o.field40)
        && equals(field41, o.field41)
        && equals(field42, o.field42)
        && equals(field43, o.field43)
        && equals(field44, o.field44)
        && equals(field45, o.field45)
        && equals(field46, o.field46)
        && equals(field47, o.field47)
        && equals(field48, o.field48)
        && equals(field49, o.field49)
        && equals(field50, o.field50)
        && equals(field51, o.field51)
        && equals(field52, o.field52)
        && equals(field53, o.field53)
        && equals(field54, o.field54)
        && equals(field55, o.field55)
        && equals(field56, o.field56)
        && equals(field57, o.field57)
        && equals(field58, o.field58)
        && equals(field59, o.field59)
        && equals(field60, o.field60)
        && equals(field61, o.field61)
        && equals(field62, o.field62)
        && equals(field63, o.field63)
        && equals(field64, o.field64)
        && equals(field65, o.field65)
        && equals(field66, o.field66)
        && equals(field67, o.field67)
        && equals(field68, o.field68)
        && equals(field69, o.field69)
        && equals(field70, o.field70)
        && equals(field71, o.field71)
        && equals(field72, o.field72)
        && equals(field73, o.field73)
        && equals(field74, o.field74)
        && equals(field75, o.field75)
        && equals(field76, o.field76);
  }

  /**
   * Consistent with equals because it hashes the same 76 fields in the same order, so equal
   * messages get equal hashes.
   */
  @Override
  public final int hashCode() {
    // hashCode here is the int field inherited from Message, used as a cache in which 0 means not
    // yet computed.
    int result = hashCode;
    // A message whose fields really hash to 0, such as one with every field null, recomputes on
    // every call, because that 0 cannot be told apart from an empty cache.
    if (result == 0) {
      // A polynomial hash with multiplier 37, where each null adds 0. For example, with only
      // field75 = 5 set, the result stays 0 through field74, becomes 0*37 + 5 = 5, then 5*37 + 0 =
      // 185 after field76. Overflow wraps in int arithmetic without error.
      result = field1 != null ? field1.hashCode() : 0;
      result = result * 37 + (field2 != null ? field2.hashCode() : 0);
      result = result * 37 + (field3 != null ? field3.hashCode() : 0);
      result = result * 37 + (field4 != null ? field4.hashCode() : 0);
      result = result * 37 + (field5 != null ? field5.hashCode() : 0);
      result = result * 37 + (field6 != null ? field6.hashCode() : 0);
      result = result * 37 + (field7 != null ? field7.hashCode() : 0);
      result = result * 37 + (field8 != null ? field8.hashCode() : 0);
      result = result * 37 + (field9 != null ? field9.hashCode() : 0);
      result = result * 37 + (field10 != null ? field10.hashCode() : 0);
      result = result * 37 + (field11 != null ? field11.hashCode() : 0);
      result = result * 37 + (field12 != null ? field12.hashCode() : 0);
      result = result * 37 + (field13 != null ? field13.hashCode() : 0);
      result = result * 37 + (field14 != null ? field14.hashCode() : 0);
      result = result * 37 + (field15 != null ? field15.hashCode() : 0);
      result = result * 37 + (field16 != null ? field16.hashCode() : 0);
      result = result * 37 + (field17 != null ? field17.hashCode() : 0);
      result = result * 37 + (field18 != null ? field18.hashCode() : 0);
      result = result * 37 + (field19 != null ? field19.hashCode() : 0);
      result = result * 37 + (field20 != null ? field20.hashCode() : 0);
      result = result * 37 + (field21 != null ? field21.hashCode() : 0);
      result = result * 37 + (field22 != null ? field22.hashCode() : 0);
      result = result * 37 + (field23 != null ? field23.hashCode() : 0);
      result = result * 37 + (field24 != null ? field24.hashCode() : 0);
      result = result * 37 + (field25 != null ? field25.hashCode() : 0);
      result = result * 37 + (field26 != null ? field26.hashCode() : 0);
      result = result * 37 + (field27 != null ? field27.hashCode() : 0);
      result = result * 37 + (field28 != null ? field28.hashCode() : 0);
      result = result * 37 + (field29 != null ? field29.hashCode() : 0);
      result = result * 37 + (field30 != null ? field30.hashCode() : 0);
      result = result * 37 + (field31 != null ? field31.hashCode() : 0);
      result = result * 37 + (field32 != null ? field32.hashCode() : 0);
      result = result * 37 + (field33 != null ? field33.hashCode() : 0);
      result = result * 37 + (field34 != null ? field34.hashCode() : 0);
      result = result * 37 + (field35 != null ? field35.hashCode() : 0);
      result = result * 37 + (field36 != null ? field36.hashCode() : 0);
      result = result * 37 + (field37 != null ? field37.hashCode() : 0);
      result = result * 37 + (field38 != null ? field38.hashCode() : 0);
      result = result * 37 + (field39 != null ? field39.hashCode() : 0);
      result = result * 37 + (field40 != null ? field40.hashCode() : 0);
      result = result * 37 + (field41 != null ? field41.hashCode() : 0);
      result = result * 37 + (field42 != null ? field42.hashCode() : 0);
      result = result * 37 + (field43 != null ? field43.hashCode() : 0);
      result = result * 37 + (field44 != null ? field44.hashCode() : 0);
      result = result * 37 + (field45 != null ? field45.hashCode() : 0);
      result = result * 37 + (field46 != null ? field46.hashCode() : 0);
      result = result * 37 + (field47 != null ? field47.hashCode() : 0);
      result = result * 37 + (field48 != null ? field48.hashCode() : 0);
      result = result * 37 + (field49 != null ? field49.hashCode() : 0);
      result = result * 37 + (field50 != null ? field50.hashCode() : 0);
      result = result * 37 + (field51 != null ? field51.hashCode() : 0);
      result = result * 37 + (field52 != null ? field52.hashCode() : 0);
      result = result * 37 + (field53 != null ? field53.hashCode() : 0);
      result = result * 37 + (field54 != null ? field54.hashCode() : 0);
      result = result * 37 + (field55 != null ? field55.hashCode() : 0);
      result = result * 37 + (field56 != null ? field56.hashCode() : 0);
      result = result * 37 + (field57 != null ? field57.hashCode() : 0);
      result = result * 37 + (field58 != null ? field58.hashCode() : 0);
      result = result * 37 + (field59 != null ? field59.hashCode() : 0);
      result = result * 37 + (field60 != null ? field60.hashCode() : 0);
      result = result * 37 + (field61 != null ? field61.hashCode() : 0);
      result = result * 37 + (field62 != null ? field62.hashCode() : 0);
      result = result * 37 + (field63 != null ? field63.hashCode() : 0);
      result = result * 37 + (field64 != null ? field64.hashCode() : 0);
      result = result * 37 + (field65 != null ? field65.hashCode() : 0);
      result = result * 37 + (field66 != null ? field66.hashCode() : 0);
      result = result * 37 + (field67 != null ? field67.hashCode() : 0);
      result = result * 37 + (field68 != null ? field68.hashCode() : 0);
      result = result * 37 + (field69 != null ? field69.hashCode() : 0);
      result = result * 37 + (field70 != null ? field70.hashCode() : 0);
      result = result * 37 + (field71 != null ? field71.hashCode() : 0);
      result = result * 37 + (field72 != null ? field72.hashCode() : 0);
      result = result * 37 + (field73 != null ? field73.hashCode() : 0);
      result = result * 37 + (field74 != null ? field74.hashCode() : 0);
      result = result * 37 + (field75 != null ? field75.hashCode() : 0);
      result = result * 37 + (field76 != null ? field76.hashCode() : 0);
      // Stored once. The cache is not cleared when a public field is reassigned later, so the
      // returned value reflects the fields as they were when it was first computed.
      hashCode = result;
    }
    return result;
  }
}
