/*
 * Records the picks in one property group into the dialog's selectedProperties, keyed by the
 * group's classCode and storing item titles rather than codes.
 */
package search.ui.filter;

import android.text.TextUtils;

import com.selbelia.comp.shopping.norlaro.search.bean.FilterClassBean;
import com.selbelia.comp.shopping.norlaro.search.bean.FilterDataBean;

import java.util.ArrayList;
import java.util.List;
import app.util.CollectionUtils;

public class PropertyFilterSelector extends FilterDialog.FilterSelector {
    public final FilterDialog dialog;
    public final FilterClassBean classBean;

    public PropertyFilterSelector(FilterDialog dialog, boolean multiSelect, FilterClassBean classBean) {
        super(multiSelect);
        this.dialog = dialog;
        this.classBean = classBean;
    }

    @Override
    public void onItemSelected(FilterDataBean data, boolean isAlreadySelected) {
        // name not code in properties
        String name = data.title;
        new StringBuilder("property select name=").append(data.title).toString();
        // Items without a title are ignored.
        if (TextUtils.isEmpty(name)) return;
        // update value
        List<String> list = dialog.selectedProperties.get(classBean.classCode);
        // A missing or empty list is replaced with a new one, which is stored back below.
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        // Picking a and then b gives [a, b]; deselecting a then leaves [b]. A list emptied this
        // way stays in the map.
        if (isAlreadySelected) {
            list.remove(name);
        } else {
            list.add(name);
        }
        dialog.selectedProperties.put(classBean.classCode, list);
    }
}
