/*
 * Product-review section of the item page: a count, a positive-rate title, a list of reviews and a
 * "see more" link. init builds the views and a CommentAdapter over the inherited mDateList, so the
 * constructor fills reviews by replacing the contents of that shared list rather than giving the
 * adapter a new one. The see-more click checks for reviews, then fetches the user and opens the
 * full review page for the product's goodsCode.
 */
package com.selbelia.comp.modlule.itemdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.modlule.itemdetail.bean.ContentObj;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import app.net.api.ApiUrls;
import app.itemdetail.adapter.CommentAdapter;
import app.shop.analytics.UserTracker;
import app.ui.model.ResponseListener;
import app.ui.model.UserApi;
import e.o.a.c.o.router.RouterNavigator;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ShopCommentView extends BaseFrameLayout {

    public static final String className = ShopCommentView.class.getName();
    public TextView commentTitle;
    public TextView commentNum;
    public RecyclerView evaluateList;
    public TextView seeMore;
    public CommentAdapter adapter;
    public HashMap<String, Object> params;
    public DataObj dataObj;
    public ImageView rightArrow;

    public ShopCommentView(@NonNull Context context) {
        super(context);
    }

    public ShopCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShopCommentView(Context context, DataObj dataObj, HashMap<String, Object> params) {
        super(context);
        // A missing context, missing data or missing adapter each leaves the section as inflated,
        // with no counts or reviews.
        if (context == null) {
            return;
        } else if (dataObj == null) {
            return;
        } else if (adapter == null)
        {
            return;
        }
        this.params = params;
        // params must be non-null. The field dataObj is taken from its "desc" entry and is used
        // later by the see-more click, while the counts and list below come from the dataObj
        // argument, so the two can differ.
        this.dataObj = (DataObj) this.params.get("desc");
        ContentObj contentObj = dataObj.getContentObj();
        int evaluatenum = contentObj.getCount();


        if (evaluatenum > 0) {                                     //商品评论
            // Clearing and then adding keeps the adapter's list instance and swaps its contents
            // for this product's reviews.
            mDateList.clear();
            mDateList.addAll(contentObj.getResEvaluateGoodsList());
            adapter.notifyDataSetChanged();
            commentNum.setText("评论 (" + evaluatenum + ")");     //显示几条评论

            // getPositiveRate must be a numeric string, since parseFloat throws otherwise. A rate
            // of "98.5" shows as "98.5%", while 0 leaves the title as inflated.
            if (Float.parseFloat(contentObj.getPositiveRate()) > 0) {       //显示好评率
                commentTitle.setText(contentObj.getPositiveRate() + "%");
            }
            rightArrow.setVisibility(VISIBLE);
        } else {                                  //无评论的情况
            // Covers counts of zero or below; the see-more text is emptied, but its click listener
            // from init stays attached.
            commentNum.setText("评论 (0)");
            rightArrow.setVisibility(GONE);
            seeMore.setText("");
            commentTitle.setText(null);
        }
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.shopcomment, this);
        adapter = new CommentAdapter(context, mDateList, null);
        commentTitle = findViewById(R.id.commentaluate);
        commentNum = findViewById(R.id.comment_num);
        evaluateList = findViewById(R.id.evaluatiolist);
        seeMore = findViewById(R.id.tvseemore);
        rightArrow=findViewById(R.id.right_im);
        evaluateList.setLayoutManager(new LinearLayoutManager(context));
        if (adapter != null) {
            evaluateList.setAdapter(adapter);
        }
        seeMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the shared review list and the dataObj field taken from params, not the
                // constructor argument.
                if (mDateList.size() <= 0 || dataObj == null) {             // 无数据时处理
                    ToastUtils.show(mContext, mContext.getString(R.string.module_itemdetail_more));
                    return;
                }
                UserApi userApi = UserApi.getInstance();
                // Navigation only happens in onSuccess, and the goodsCode is read from the dataObj
                // field at that moment.
                userApi.fetchUser(mContext, "goods", new ResponseListener() {
                    @Override
                    public void onSuccess() {
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("goodsCode", dataObj.getContentObj().getGoodsCode());
                        // The local params map, which shadows the field, carries goodsCode into
                        // buildUrl. The result is passed through wrapUrl and opened with the
                        // argument 1.
                        RouterNavigator.openPage(mContext,
                                ApiUrls.wrapUrl(ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/evaluate_modules/goodsEvaluates/main", (Map) params)), 1);
                    }

                    @Override
                    public void onError(String message, int requestCode) {
                    }

                });
            }
        });
    }
}
