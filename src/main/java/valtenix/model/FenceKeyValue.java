/*
 * A single string key paired with a string value, with no behaviour.
 */
package valtenix.model;

public class FenceKeyValue {
    public String key;
    public String value;
}
