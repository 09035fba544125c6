/*
 * Shows a list of image paths and opens SecondActivity as a full-screen preview when an image or
 * row is tapped. Binding loads each path with Glide and hides the image for an empty path.
 * openPreview passes the url list, the tapped position, and a map from every list position to a
 * screen point. That point is the center of the position's on-screen view, or an estimated column
 * point at the top or bottom of the screen for positions not on screen. The screen size is read
 * once in the constructor and reused for those estimates.
 */
package app.itemdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.modlule.itemdetail.widget.photoview.SecondActivity;
import com.selbelia.comp.module.itemdetail.R;

import app.device.ui.base.BaseListAdapter;
import e.o.a.c.o.click.OnClickPositionListener;
import com.bumptech.glide.Glide;
import app.net.api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片列表适配器，点击打开大图预览
 */

public class ImageListAdapter extends BaseListAdapter{
    /**
     * Rebuilt on each preview; position to an {x, y} screen point.
     */
    public  HashMap<Integer, float[]> positionMap = new HashMap<>();
    public ArrayList<String> urls;
    public int screenWidth;
    public int screenHeight;
    public RecyclerView recyclerView;

    public ImageListAdapter(Context context, ArrayList<String> dates,
                            OnClickPositionListener mItemListener,RecyclerView recyclerView) {
        super(context, dates,R.layout.image_commit_item,mItemListener);
        this.urls = dates;
        // Screen width and height are read once here, so later estimates use the size at
        // construction time.
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        this.recyclerView = recyclerView;
    }

    @Override
    public void bindView(View view,Object value, int position,final int viewType) {
        String path = (String) value;
        ImageView commitImg = (ImageView) view.findViewById(R.id.image_item);
        // The image gets its own listener, so a tap on the image opens the preview even when no
        // item listener is set.
        commitImg.setOnClickListener(new ImageClickListener(this,position));
        if (!TextUtils.isEmpty(path)) {
            commitImg.setVisibility(View.VISIBLE);
            if (path.startsWith("https://") || path.startsWith("http://")) {
                // Absolute addresses load as a bitmap; relative paths are expanded with
                // ApiUrls.fullUrl and loaded without asBitmap.
                Glide.with(context).asBitmap().load(path).into(commitImg);
            } else {
                Glide.with(context).load(ApiUrls.fullUrl(path)).into(commitImg);
            }
        } else {
            commitImg.setVisibility(View.GONE);
        }
        if (itemListener != null){
            // A row tap first reports the position to the item listener and then opens the
            // preview.
            view.setOnClickListener(v -> {
                itemListener.onClickPosition(position);
                openPreview(urls,position);
            });
        }
    }

    @Override
    public int getLayoutId(ViewGroup viewGroup, int viewtype) {
        return 0;
    }


    public final void openPreview(ArrayList<String> urls,int position){
        Intent intent = new Intent(context,SecondActivity.class);
        intent.putStringArrayListExtra("urls",urls);
        intent.putExtra("position",position);
        // Cleared so that points from an earlier preview do not reach the new one.
        positionMap.clear();
        //可以被回收掉的position
        View child0 = recyclerView.getChildAt(0);
        // The first attached child's adapter position; every position below it has scrolled above
        // the visible area.
        int child0Position = recyclerView.getChildPosition(child0);
        if (child0Position > 0){
            for(int i = 0;i <child0Position;i++){
                // Estimated center of one of three columns: with screenWidth 1080, i = 4 gives i %
                // 3 = 1 and x = (1/6 + 1/3) * 1080 = 540.
                float x=(1.0f/6+1.0f*(i%3)/3)*screenWidth;
                float y = 0;
                float [] point = {x,y};
                positionMap.put(i,point);
            }
        }
        //界面可见position
        for(int i = child0Position;i <recyclerView.getAdapter().getItemCount();i++ ){
            // A child with no adapter position is treated as below the visible area, so it gets a
            // column x and the screen height as y.
            if (recyclerView.getChildPosition(recyclerView.getChildAt(i - child0Position)) == -1 ){//如果是的话  就是 不可见区域
                float x=(1.0f/6+1.0f*(i%3)/3)*screenWidth;
                float y = screenHeight;
                float [] point = {x,y};
                positionMap.put(i,point);

            }else{
                //得到每个View 左上角的坐标
                int [] xy= new int[2];
                (recyclerView.getChildAt(i - child0Position)).getLocationOnScreen(xy);
                // The center comes from the view's top-left screen position plus half its size: a
                // view at (100, 400) of size 300 by 300 maps to (250, 550).
                float x=xy[0]*1.0f+(recyclerView.getChildAt(i - child0Position)).getWidth()/2;
                float y=xy[1]*1.0f+(recyclerView.getChildAt(i - child0Position)).getHeight()/2;
                float [] point = {x,y};
                positionMap.put(i,point);


            }
        }

        // The map is sent as a Serializable extra keyed "xyMap" together with "urls" and
        // "position".
        intent.putExtra("xyMap",positionMap);
        context.startActivity(intent);

    }
}
