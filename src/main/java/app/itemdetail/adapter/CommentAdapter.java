/*
 * Binds one product review into a list row: star rating, reviewer name, text, creation time,
 * avatar, and an optional three-column grid of review images. Each bind reads the CommentGoodList
 * item, rebuilds the image grid from a comma-separated string, loads the avatar with Glide, and
 * reports row clicks by position to itemListener.
 */
package app.itemdetail.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.modlule.itemdetail.bean.CommentGoodList;
import com.selbelia.comp.module.itemdetail.R;

import app.device.ui.base.BaseListAdapter;
import e.o.a.c.o.click.OnClickPositionListener;
import app.net.api.ApiUrls;
import com.bumptech.glide.Glide;
import app.route.ToastUtils2;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商详中的商品评论适配器
 */
public class CommentAdapter extends BaseListAdapter<Object> {

    public CommentAdapter(Context context, List<Object> list, OnClickPositionListener listener) {
        super(context, list, R.layout.rwellreceived, listener);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return 0;
    }

    @Override
    public void bindView(View convertView, Object item, int position, int viewType) {
        // Views are looked up on every bind; nothing caches them between calls.
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_comments = (TextView) convertView.findViewById(R.id.tv_comments);
        TextView tv_gmtCreate = (TextView) convertView.findViewById(R.id.tv_gmtCreate);
        RatingBar ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);

        // Items must be CommentGoodList instances; any other type fails here with
        // ClassCastException.
        CommentGoodList commentGoodList = (CommentGoodList) item;
        // The rating is the string from getEvaluateAddImg1 parsed as a float; a null or
        // non-numeric value throws and stops the bind.
        ratingbar.setRating(Float.parseFloat(commentGoodList.getEvaluateAddImg1()));
        tv_name.setText(commentGoodList.getUserName());
        tv_comments.setText(commentGoodList.getEvaluateGoodsContent());
        String gmtCreateStr = null;
        // A creation time of zero or less leaves the string null, so the TextView shows empty text
        // rather than a stale time from a reused row.
        if (commentGoodList.getGmtCreate() > 0) {
            gmtCreateStr = ToastUtils2.formatTime(String.valueOf(commentGoodList.getGmtCreate()));
        }
        tv_gmtCreate.setText(gmtCreateStr);
        String imager = commentGoodList.getUserImgurl();
        // When there are no image paths, the grid's adapter is set to null so a reused row does
        // not keep the previous review's pictures.
        if (!TextUtils.isEmpty(commentGoodList.getEvaluateGoodsImgs())) {
            // Image paths arrive as one comma-separated string; for example, "a.jpg,b.jpg" gives
            // two cells in the first row of the three-column grid.
            final List<String> nameList = Arrays.asList(commentGoodList.getEvaluateGoodsImgs().split(","));

            RecyclerView picRecycleview = (RecyclerView) convertView.findViewById(R.id.pic_recycleview);
            ArrayList<String> imageList = new ArrayList<>();
            imageList.addAll(nameList);
            ImageListAdapter imageListAdapter = new ImageListAdapter(context, imageList, itemListener, picRecycleview);
            picRecycleview.setLayoutManager(new GridLayoutManager(context, 3));
            // Rows are reused, so old decorations are removed first; otherwise every rebind would
            // stack another 10dp top offset onto each cell.
            while (picRecycleview.getItemDecorationCount() > 0) {
                picRecycleview.removeItemDecorationAt(0);
            }
            picRecycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = AppUtils2.dpToPxSize(10.0F);
                }
            });
            picRecycleview.setAdapter(imageListAdapter);
        } else {
            ((RecyclerView) convertView.findViewById(R.id.pic_recycleview)).setAdapter(null);
        }

        // An empty avatar URL clears the ImageView.
        if (!TextUtils.isEmpty(imager)) {
            //显示头像
            if (imager.startsWith("https://") || imager.startsWith("http://")) {
                // Absolute http or https URLs load directly as a bitmap; anything else is treated
                // as a relative path and expanded by ApiUrls.getFullUrl.
                Glide.with(context).asBitmap().load(imager).into(image);
            } else {
                Glide.with(context).load(ApiUrls.getFullUrl(imager)).into(image);
            }
        } else {
            Glide.with(context).clear(image);
        }

        if (itemListener != null) {
            // The position is captured at bind time; with no itemListener, no click handler is
            // set.
            convertView.setOnClickListener(view -> {
                itemListener.onClickPosition(position);
            });
        }
    }
}
