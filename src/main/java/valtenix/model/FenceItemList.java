/*
 * Wraps a list of FenceItem entries; the list is null until assigned.
 */
package valtenix.model;

import java.util.List;

public class FenceItemList {
    public List<FenceItem> items;
}
