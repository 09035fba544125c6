/*
 * Collects settings in public mutable fields and turns them into a SettingsMessage on demand.
 * Callers assign configText and any of field1 through field76 directly, then call buildMessage.
 * That method hands configText to a fresh ConfigStore and copies each numbered field into the
 * field of the same name in a new message. The builder's Boolean fields start as false and all
 * others start as null, so those defaults pass into every message it builds. No call order is
 * enforced, and buildMessage reads whatever the fields hold at that moment.
 */
package app.settings.proto;

import app.settings.config.ConfigStore;

/**
 * Every input is a public field with no hidden state. The builder can be used again after
 * building, and each buildMessage call reads the values current at that call.
 */
public class MessageBuilder {
  /**
   * Read only by buildMessage, which passes it to the ConfigStore. It has no counterpart in
   * SettingsMessage and is not copied into the message.
   */
  public String configText;
  /**
   * Each fieldN has the same Java type as SettingsMessage.fieldN, so the copy in buildMessage
   * needs no conversion and a null stays null.
   */
  public String field1;
  public String field2;
  public Long field3;
  public String field4;
  public Integer field5;
  public Double field6;
  public String field7;
  public Long field8;
  public Integer field9;
  public Integer field10;
  public Double field11;
  public Double field12;
  public Integer field13;
  public String field14;
  /**
   * Boolean fields are set to false rather than null. A message built from a new builder therefore
   * holds Boolean.FALSE here, so it does not equal a SettingsMessage made by its constructor,
   * whose Boolean fields are null.
   */
  public Boolean field15 = false;
  public String field16;
  public Integer field17;
  public Integer field18;
  public Double field19;
  public String field20;
  public String field21;
  public Boolean field22 = false;
  public Boolean field23 = false;
  public Double field24;
  public String field25;
  public Integer field26;
  public Boolean field27 = false;
  public Boolean field28 = false;
  public Boolean field29 = false;
  public Boolean field30 = false;
  public Boolean field31 = false;
  public String field32;
  public Boolean field33 = false;
  public String field34;
  public Boolean field35 = false;
  public Boolean field36 = false;
  public String field37;
  public Double field38;
  public Integer field39;
  public Boolean field40 = false;
  public String field41;
  public Boolean field42 = false;
  public Boolean field43 = false;
  public Boolean field44 = false;
  public Boolean field45 = false;
  public Integer field46;
  public Boolean field47 = false;
  public Boolean field48 = false;
  public Boolean field49 = false;
  public Double field50;
  public Double field51;
  public Double field52;
  public Double field53;
  public Double field54;
  public Boolean field55 = false;
  public Integer field56;
  public String field57;
  public String field58;
  public String field59;
  public Boolean field60 = false;
  public Boolean field61 = false;
  public Double field62;
  public Boolean field63 = false;
  public Boolean field64 = false;
  public Boolean field65 = false;
  public Boolean field66 = false;
  public String field67;
  public Boolean field68 = false;
  public Boolean field69 = false;
  public Double field70;
  public Double field71;
  public Double field72;
  public Boolean field73 = false;
  public Double field74;
  public Integer field75;
  public String field76;

  public MessageBuilder() {
    // Leftover default value; the result is not used.
    Integer.valueOf(2);
  }

  /**
   * Gives configText to a new ConfigStore and copies every field into a new SettingsMessage in tag
   * order, which it returns. The copy shares references, but String and the boxed number and
   * Boolean types are immutable. Reassigning a builder field afterwards therefore does not change
   * the message.
   */
  public SettingsMessage buildMessage() {
    ConfigStore configStore = new ConfigStore();
    configStore.configString = configText;
    // Each call makes a new message. Two calls with unchanged fields give distinct objects that
    // are equal under SettingsMessage.equals.
    SettingsMessage settingsMessage = new SettingsMessage();
    // There is one assignment per numbered field, from 1 through 76. A field added to both classes
    // needs a matching line here, or the built message leaves it at the constructor's null.
    settingsMessage.field1 = field1;
    settingsMessage.field2 = field2;
    settingsMessage.field3 = field3;
    settingsMessage.field4 = field4;
    settingsMessage.field5 = field5;
    settingsMessage.field6 = field6;
    settingsMessage.field7 = field7;
    settingsMessage.field8 = field8;
    settingsMessage.field9 = field9;
    settingsMessage.field10 = field10;
    settingsMessage.field11 = field11;
    settingsMessage.field12 = field12;
    settingsMessage.field13 = field13;
    settingsMessage.field14 = field14;
    settingsMessage.field15 = field15;
    settingsMessage.field16 = field16;
    settingsMessage.field17 = field17;
    settingsMessage.field18 = field18;
    settingsMessage.field19 = field19;
    settingsMessage.field20 = field20;
    settingsMessage.field21 = field21;
    settingsMessage.field22 = field22;
    settingsMessage.field23 = field23;
    settingsMessage.field24 = field24;
    settingsMessage.field25 = field25;
    settingsMessage.field26 = field26;
    settingsMessage.field27 = field27;
    settingsMessage.field28 = field28;
    settingsMessage.field29 = field29;
    settingsMessage.field30 = field30;
    settingsMessage.field31 = field31;
    settingsMessage.field32 = field32;
    settingsMessage.field33 = field33;
    settingsMessage.field34 = field34;
    settingsMessage.field35 = field35;
    settingsMessage.field36 = field36;
    settingsMessage.field37 = field37;
    settingsMessage.field38 = field38;
    settingsMessage.field39 = field39;
    settingsMessage.field40 = field40;
    settingsMessage.field41 = field41;
    settingsMessage.field42 = field42;
    settingsMessage.field43 = field43;
    settingsMessage.field44 = field44;
    settingsMessage.field45 = field45;
    settingsMessage.field46 = field46;
    settingsMessage.field47 = field47;
    settingsMessage.field48 = field48;
    settingsMessage.field49 = field49;
    settingsMessage.field50 = field50;
    settingsMessage.field51 = field51;
    settingsMessage.field52 = field52;
    settingsMessage.field53 = field53;
    settingsMessage.field54 = field54;
    settingsMessage.field55 = field55;
    settingsMessage.field56 = field56;
    settingsMessage.field57 = field57;
    settingsMessage.field58 = field58;
    settingsMessage.field59 = field59;
    settingsMessage.field60 = field60;
    settingsMessage.field61 = field61;
    settingsMessage.field62 = field62;
    settingsMessage.field63 = field63;
    settingsMessage.field64 = field64;
    settingsMessage.field65 = field65;
    settingsMessage.field66 = field66;
    settingsMessage.field67 = field67;
    settingsMessage.field68 = field68;
    settingsMessage.field69 = field69;
    settingsMessage.field70 = field70;
    settingsMessage.field71 = field71;
    settingsMessage.field72 = field72;
    settingsMessage.field73 = field73;
    settingsMessage.field74 = field74;
    settingsMessage.field75 = field75;
    settingsMessage.field76 = field76;
    return settingsMessage;
  }
}
