package norlaro.main.adapters;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.main.MainEngineFragment;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceTypeInfo;

import java.util.List;

// 绑定机型
public class DeviceTypeTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final MainEngineFragment fragment;
    public final List typeList;

    public DeviceTypeTabConfigurator(MainEngineFragment fragment, List typeList) {
        this.fragment = fragment;
        this.typeList = typeList;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Each tab shows the typeList entry at its position, so this list must match the pager adapter's list in order
        // and size.
        TextView textView = new TextView(fragment.hostActivity);
        textView.setTextAppearance(R.style.main_engin_top_tab);
        textView.setText(((DeviceTypeInfo)this.typeList.get(position)).typeName);
        textView.setSingleLine(true);
        // 0.7 alpha matches TabStyleListener's unselected style. The TextView set as the custom view is what
        // that listener restyles.
        textView.setAlpha(0.7f);
        tab.setCustomView(textView);
    }
}
