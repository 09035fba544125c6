/*
 * Click handler for a goods card that holds the card's values from bind time. A tap opens the
 * goods detail page first and then reports the click, both through the owning template.
 */
package mine.ui.item;

import android.view.View;

public class GoodsClickListener implements View.OnClickListener {
    public final GoodsItemTemplate template;
    public final String goodsCode;
    public final int dataState;
    public final String goodsName;
    public final String memberName;
    public final double price;

    public GoodsClickListener(GoodsItemTemplate template, String goodsCode, int dataState, String goodsName, String memberName, double price) {
        this.template = template;
        this.goodsCode = goodsCode;
        this.dataState = dataState;
        this.goodsName = goodsName;
        this.memberName = memberName;
        this.price = price;
    }

    @Override
    public void onClick(View view) {
        template.openGoodsDetail(goodsCode);
        // The price goes to the report as the text String.valueOf gives for the double, so 12.5 is
        // sent as "12.5".
        template.reportCardClick(goodsCode, goodsName, memberName, String.valueOf(price));
    }
}
