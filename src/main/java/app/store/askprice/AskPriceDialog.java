/*
 * Bottom dialog asking for a price enquiry for one store. The constructor shows the store name and
 * address, turns the end of the privacy notice into a link to the policy page, and wires the city
 * field and the select-city row to an address picker. The consult button checks that name, phone
 * and city are filled. The picker writes the chosen address back into the city field, which that
 * check reads.
 */
package app.store.askprice;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreInfo;

import app.util.CollectionUtils;

import app.device.ui.base.BaseBottomDialog;

import app.route.ToastUtils2;

import app.net.api.ApiUrls;

import e.o.a.c.o.router.RouterNavigator;

public class AskPriceDialog extends BaseBottomDialog {

    /**
     * These field initializers run after the super constructor has set the layout, so the lookups
     * find the inflated views.
     */
    public TextView storeNameView = findViewById(R.id.tvStoreNameValue);
    public TextView cityView = findViewById(R.id.tvCityValue);
    public EditText userNameInput = findViewById(R.id.etUserNameValue);
    public EditText userPhoneInput = findViewById(R.id.etUserPhoneValue);

    public AskPriceDialog(@NonNull Context context, DeviceStoreInfo.ConsultLocationInfo consultLocationInfo) {
        // The layout must contain every id looked up here. Otherwise the later setText and
        // setOnClickListener calls fail on null.
        super(context, R.layout.cpmainengin_store_ask_price);

        EditText otherInput = findViewById(R.id.etOtherValue);

        storeNameView.setText(consultLocationInfo.storeName);
        cityView.setText(consultLocationInfo.address);

        TextView privacyTipsView = findViewById(R.id.tvPrivacyTips);
        SpannableString privacyTips = new SpannableString("点击立即咨询表示你已阅读并同意隐私政策");
        // The last four characters (the privacy policy) open the policy page
        privacyTips.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                RouterNavigator.openPageWithParams(AskPriceDialog.this.context, ApiUrls.getFullUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/mine/policy?value=2"), null, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the base link styling, then replaces its color with a fixed one.
                super.updateDrawState(ds);
                ds.setColor(CollectionUtils.getColor(R.color.color_111111));
            }
        }, 15, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        privacyTipsView.setText(privacyTips);


        cityView.setOnClickListener(v -> onCityClick(this));
        findViewById(R.id.selectCity).setOnClickListener(v -> onCityClick(this));

        // Fields are checked in the order name, phone, city. Only the first one that is empty
        // after trimming gets a toast, for example "please enter your name" (请输入姓名).
        findViewById(R.id.tvConsultNow).setOnClickListener(v -> {
            if (TextUtils.isEmpty(userNameInput.getText().toString().trim())) {
                ToastUtils2.showToast(this.context, "请输入姓名！");
                return;
            }
            if (TextUtils.isEmpty(userPhoneInput.getText().toString().trim())) {
                ToastUtils2.showToast(this.context, "请输入电话！");
                return;
            }
            if (TextUtils.isEmpty(cityView.getText().toString().trim())) {
                ToastUtils2.showToast(this.context, "请选择城市！");
                return;
            }
        });
    }

    public static void onCityClick(AskPriceDialog dialog) {
        dialog.showAddressPicker();
    }

    /**
     * Requires the dialog's context to be an Activity, because the cast fails otherwise.
     */
    public final void showAddressPicker() {
        AddressPicker picker = new AddressPicker((Activity) context);
        picker.setAddressMode(0);
        picker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                // Joins province, city and county names with no separator, and the result replaces
                // the city field text.
                StringBuilder sb = new StringBuilder();
                sb.append(province.getName());
                sb.append(city.getName());
                sb.append(county.getName());
                cityView.setText(sb.toString());
            }
        });
        picker.show();
    }

}
