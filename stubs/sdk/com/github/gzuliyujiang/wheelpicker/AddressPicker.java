// Stand-in for AndroidPicker's AddressPicker (com.github.gzuliyujiang.wheelpicker, JitPack only, not
// on Maven Central): picks a province, then a city, then a county from the address list in the
// app's assets (china_address.json: [{code,name,city:[{code,name,area:[{code,name}]}]}]), one list
// dialog per level, and hands the three to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddressPicker {

    /** Province, city and county. */
    public static final int PROVINCE_CITY_COUNTY = 0;
    /** Province and city only. */
    public static final int PROVINCE_CITY = 1;

    private final Activity activity;
    private int addressMode = PROVINCE_CITY_COUNTY;
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    /**
     * This stub walks the user through one plain list dialog per level, province, then city, then
     * county, and hands over the pick as soon as the last list is tapped. The AndroidPicker
     * AddressPicker instead shows a single dialog of linked wheels and reports the pick on
     * confirm.
     */
    public void show() {
        final List<ProvinceEntity> provinces = loadAddress();
        if (provinces.isEmpty()) {
            return;
        }
        choose("选择省份", provinces, province -> {
            List<CityEntity> cities = province.getCityList();
            if (cities.isEmpty()) {
                deliver(province, new CityEntity(), new CountyEntity());
                return;
            }
            choose("选择城市", cities, city -> {
                List<CountyEntity> counties = city.getCountyList();
                if (addressMode == PROVINCE_CITY || counties.isEmpty()) {
                    deliver(province, city, new CountyEntity());
                    return;
                }
                choose("选择区县", counties, county -> deliver(province, city, county));
            });
        });
    }

    private void deliver(ProvinceEntity province, CityEntity city, CountyEntity county) {
        if (county.getName() == null) {
            county.setName("");
        }
        if (city.getName() == null) {
            city.setName("");
        }
        if (listener != null) {
            listener.onAddressPicked(province, city, county);
        }
    }

    private interface Choice<T> {
        void onChosen(T item);
    }

    private <T> void choose(String title, final List<T> items, final Choice<T> choice) {
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, (dialog, which) -> choice.onChosen(items.get(which)))
                .show();
    }

    private List<ProvinceEntity> loadAddress() {
        List<ProvinceEntity> provinces = new ArrayList<>();
        try (InputStream in = activity.getAssets().open("china_address.json")) {
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            JSONArray array = JSON.parseArray(new String(bytes, 0, read, "UTF-8"));
            for (int i = 0; i < array.size(); i++) {
                JSONObject p = array.getJSONObject(i);
                ProvinceEntity province = new ProvinceEntity();
                province.setCode(p.getString("code"));
                province.setName(p.getString("name"));
                JSONArray cityArray = p.getJSONArray("city");
                for (int j = 0; cityArray != null && j < cityArray.size(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    CityEntity city = new CityEntity();
                    city.setCode(c.getString("code"));
                    city.setName(c.getString("name"));
                    JSONArray areaArray = c.getJSONArray("area");
                    for (int k = 0; areaArray != null && k < areaArray.size(); k++) {
                        JSONObject a = areaArray.getJSONObject(k);
                        CountyEntity county = new CountyEntity();
                        county.setCode(a.getString("code"));
                        county.setName(a.getString("name"));
                        city.getCountyList().add(county);
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }
}
