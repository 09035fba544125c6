/*
 * Adds a selected flag that starts false, while the base's flags start null.
 */
package valtenix.model;

public class FenceItem extends FenceItemBase {
    public Boolean selected = false;
}
