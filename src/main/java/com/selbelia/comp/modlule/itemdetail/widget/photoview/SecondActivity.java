/*
 * initData reads the url list and feeds it to a ViewPager2 through PhotoAdapter. The index label
 * is set once after the start page is chosen and again on each page change. Each page is a
 * full-size ImageView loaded with Glide.
 */
package com.selbelia.comp.modlule.itemdetail.widget.photoview;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseActivity;

import app.net.api.ApiUrls;

import java.util.ArrayList;

/**
 * 评价图片预览：extras "urls" (the comment's pictures) and "position" (the one tapped). Swipe
 * between them; a tap closes the preview.
 */
public class SecondActivity extends BaseActivity {

    public ViewPager2 viewPager;
    public TextView indexView;
    public ArrayList<String> urls;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.photoPager);
        indexView = findViewById(R.id.tvPhotoIndex);
    }

    @Override
    public void initListener() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based index: position 2 of 5 urls reads 3/5.
                indexView.setText((position + 1) + "/" + urls.size());
            }
        });
    }

    @Override
    public void initData() {
        urls = getIntent().getStringArrayListExtra("urls");
        // A missing extra becomes an empty list, so the adapter and the label never see null; the
        // label then reads 1/0.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        viewPager.setAdapter(new PhotoAdapter());
        // ViewPager2 clamps the position to the adapter's range; false skips the scroll animation.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        indexView.setText((viewPager.getCurrentItem() + 1) + "/" + urls.size());
    }

    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping any picture closes the whole preview.
            imageView.setOnClickListener(v -> finish());
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String path = urls.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            if (TextUtils.isEmpty(path)) {
                // Clearing the drawable keeps a recycled view from showing the previous picture.
                imageView.setImageDrawable(null);
            } else if (path.startsWith("https://") || path.startsWith("http://")) {
                Glide.with(imageView).load(path).into(imageView);
            } else {
                // Paths without an http or https scheme are treated as server paths and made
                // absolute by ApiUrls.fullUrl.
                Glide.with(imageView).load(ApiUrls.fullUrl(path)).into(imageView);
            }
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
