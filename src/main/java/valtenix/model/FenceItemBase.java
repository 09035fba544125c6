/*
 * Plain item fields; the visible and checked flags stay null until set.
 */
package valtenix.model;

public class FenceItemBase {
    public String url;
    public Boolean visible;
    public Boolean checked;
    public String name;
    public String code;
}
