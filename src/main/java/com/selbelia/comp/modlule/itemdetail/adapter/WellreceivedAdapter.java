/*
 * Fills each review row from a CommentGoodList: rating, user name, review text, creation time and
 * avatar. The list is typed Object, but bindItem casts every element to CommentGoodList. The
 * optional CallBack given to BaseAdapter receives the tapped row's position.
 */
package com.selbelia.comp.modlule.itemdetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selbelia.comp.modlule.itemdetail.bean.CommentGoodList;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.base.BaseAdapter;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;

import java.util.List;

public class WellreceivedAdapter  extends BaseAdapter<Object> {
    public WellreceivedAdapter(Context context, List<Object> items, CallBack callBack) {
        super(context, items, R.layout.rwellreceived, callBack);
    }

    @Override
    public int getViewTypeFor(ViewGroup parent, int viewType) {
        return 0;
    }

    @Override
    public void bindItem(View item, Object object, int position, int viewType) {
        ImageView img= item.findViewById(R.id.image);
        TextView tv_name= item.findViewById(R.id.tv_name);
        TextView tv_comments= item.findViewById(R.id.tv_comments);
        TextView tv_gmt= item.findViewById(R.id.tv_gmtCreate);
        RatingBar evaluateAddImg1= item.findViewById(R.id.ratingbar);
        CommentGoodList bean = (CommentGoodList) object;
        // The rating arrives as a string, for example "4.5" gives 4.5. A null or non-numeric value
        // makes Float.parseFloat throw.
        evaluateAddImg1.setRating(Float.parseFloat(bean.getEvaluateAddImg1()));
        tv_name.setText(bean.getUserName());
        tv_comments.setText(bean.getEvaluateGoodsContent());
        long gmt = bean.getGmtCreate();
        // A zero or negative timestamp clears the text, so a recycled row does not show the
        // previous review's date. Positive values go to formatTime as a decimal string.
        if(gmt>0){
            tv_gmt.setText(PayService.formatTime(String.valueOf(gmt)));
        }else {
            tv_gmt.setText(null);
        }
        String avatar = bean.getUserImgurl();

        // Absolute http or https avatars load as given, and relative paths are resolved through
        // Gateway.getFullUrl. An empty avatar clears the image view.
        if (!TextUtils.isEmpty(avatar)) {
            if (avatar.startsWith("https://") || avatar.startsWith("http://")) {
                // Absolute URLs are decoded as a bitmap. Relative paths instead use Glide's
                // default decoding after Gateway.getFullUrl resolves them.
                Glide.with(context).asBitmap().load(avatar).into(img);
            } else {
                Glide.with(context).load(Gateway.getFullUrl(avatar)).into(img);
            }
        } else {
            // Clearing cancels any pending load and removes the avatar left over from a recycled
            // row.
            Glide.with(context).clear(img);
        }
        if (callBack != null) {
            // position is captured per bind, so the callback reports this row's index.
            item.setOnClickListener(v -> callBack.onClickPosition(position));
        }
    }
}
