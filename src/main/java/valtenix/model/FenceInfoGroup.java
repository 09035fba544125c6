/*
 * Holds FenceInfoBean entries both as a string-keyed map and as a list; nothing here links the
 * two.
 */
package valtenix.model;

import java.util.HashMap;
import java.util.List;

public class FenceInfoGroup {
    public HashMap<String, FenceInfoBean> byKey;
    public List<FenceInfoBean> list;
}
