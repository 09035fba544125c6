/*
 * Holds the device map screen's back button, map view and three bottom text views, and fills the
 * text views from one fence bean. bindTopViews and bindBottomViews look the views up in the given
 * layouts and must run first, because bindDeviceInfo writes to the text views without checking
 * them. Each line of text falls back to a fixed placeholder when its bean field is null or empty.
 */
package app.alsavan.edit;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.maps.TextureMapView;
import com.selbelia.comp.module.valtenix.R;

import app.text.TextHelper;
import valtenix.model.FenceInfoBean;
import renlevo.core.callback.DeviceInfoCallback;

public class DeviceInfoPanel implements DeviceInfoCallback {


    /**
     * 返回按钮
     */
    public AppCompatImageView backButton;
    /**
     * 地图view
     */
    public TextureMapView mapView;


    /**
     * 底部定位信息
     */
    public AppCompatTextView poiText;
    public AppCompatTextView desText;
    public AppCompatTextView timeText;

    /**
     * 绑定顶部内容
     * 顶部左侧：返回按钮，点击后关闭页面
     * 地图view
     */
    public void bindTopViews(Activity activity, View topView) {
        backButton = (AppCompatImageView) topView.findViewById(R.id.device_map_info_bar_container_back);
        mapView = (TextureMapView) topView.findViewById(R.id.device_map);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public void bindBottomViews(Activity activity, View infoView) {
        poiText = (AppCompatTextView) infoView.findViewById(R.id.device_map_info_sheetbottom_location_poi);
        desText = (AppCompatTextView) infoView.findViewById(R.id.device_map_info_sheetbottom_location_des);
        timeText = (AppCompatTextView) infoView.findViewById(R.id.device_map_info_sheetbottom_location_time);
    }

    /**
     * 绑定设备信息
     * 1、更新时间
     * 2、定位信息
     * 3、poi信息
     */
    public void bindDeviceInfo(Activity activity, FenceInfoBean bean) {
        // Returns without touching any view when the activity is gone or finishing, or when no
        // bean was given.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (bean == null) {
            return;
        }
        //bindLocationValue
        if (bean.address == null || bean.address.length() == 0) {
            // The POI line shows the bean's address; an empty string is treated the same as null.
            poiText.setText("暂无设备定位数据失败");
        } else {
            poiText.setText(bean.address);
        }
        // The description line reads the bean's phone field, which parseFenceData fills from the
        // location's sematicDescription.
        if (bean.phone == null || bean.phone.length() == 0) {
            desText.setText("暂无设备详情定位数据");
        } else {
            desText.setText(bean.phone);
        }
        // city carries the position time set by parseFenceData; e.g. a city value of T shows as
        // 更新于：T.
        if (bean.city == null || bean.city.length() == 0) {
            timeText.setText("更新于： 暂无数据");
        } else {
            TextHelper.newStringBuilderFrom("bean.getUpdateTime() => ").append(bean.city).toString();
            timeText.setText(TextHelper.newStringBuilderFrom("更新于：").append(bean.city).toString());
        }
    }

}
