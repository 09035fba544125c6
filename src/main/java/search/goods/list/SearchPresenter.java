/*
 * Drives SearchActivity's search screen. It reads store, category and source from the launching
 * intent or its data URI, wires the input box, buttons and history and hot-word tag layouts, and
 * switches between the input panel and the goods or shop results. Searches start from submitSearch
 * (typed text), from history or hot-tag clicks, or automatically in the constructor, and all reach
 * doSearch, which hides the keyboard and passes the query to the result view chosen by searchType.
 * Hot words are fetched once at construction: HotWordCallback stores the reply in hotWordJson and
 * the main-looper handler turns it into tags.
 */
package search.goods.list;

import app.route.ToastUtils2;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.activity.SearchActivity;
import com.selbelia.comp.module.search.widget.SearchGoodsControllerView;
import com.selbelia.comp.module.search.widget.SearchShopControllerView;
import com.selbelia.comp.module.ui.widget.FlowLayoutView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import e.o.a.c.o.click.ClickPositionDispatcher;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.upgrade.SearchHistoryDbHelper;
import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.search.popup.model.PopupState;
import app.text.TextHelper;
import common.util.CommonUtils;
import util.common.KeyboardHelper;

public class SearchPresenter implements OnClickPositionListener, PopupState {

    public final String tag = SearchPresenter.class.getName();
    public FlowLayoutView historyFlow;
    public FlowLayoutView hotFlow;
    public LinearLayout hotFlowContainer;
    /**
     * Last keyword searched. It is set from the input text or a tapped tag before each search and
     * reset to empty by enterSearchMode.
     */
    public String keyword = "";
    public String classtreeName;
    public String classtreeCode;
    public EditText searchInput;
    /**
     * Store code that scopes the hot-word request and goods searches. A non-empty memberCode query
     * parameter in the data URI overrides the intent extra.
     */
    public String memberCode;
    public final SearchHistoryDbHelper historyStore;
    /**
     * Value 0 sends searches to the goods result view and 1 to the shop view; for any other value
     * doSearch only hides the input panel.
     */
    public int searchType = 0;
    public LinearLayout searchLayout;
    public SearchGoodsControllerView goodsResultView;
    public SearchShopControllerView shopResultView;
    /**
     * Stays true until enterSearchMode runs; while true, the back button finishes the activity
     * instead of switching views.
     */
    public boolean finishOnBack = true;
    /**
     * Raw hot-word reply written by HotWordCallback and read by the handler when message 1
     * arrives.
     */
    public String hotWordJson;

    /**
     * Runs on the main looper. Message 1 is sent by HotWordCallback after it stores the response
     * in hotWordJson.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled; any other what value is ignored.
            if (msg.what == 1) {
                if (!CommonUtils.isEmpty(hotWordJson)) {
                    JSONObject jsonObject = JSON.parseObject(hotWordJson);
                    // Only a reply whose sysRecode is "success" is used; any other reply leaves
                    // the hot area untouched.
                    if ("success".equals(jsonObject.getString("sysRecode"))) {
                        JSONObject dataObj = jsonObject.getJSONObject("dataObj");
                        if (!CommonUtils.isEmpty(dataObj.getString("hotsList"))) {
                            // hotsList is read as a string and parsed again as a JSON array; each
                            // element's hotSearchWord becomes one tag, in the order the reply
                            // lists them.
                            List<JSONObject> array = JSON.parseArray(dataObj.getString("hotsList"), JSONObject.class);
                            final List<String> hotKeys = new ArrayList<>();
                            for (JSONObject hotWord : array) {
                                hotKeys.add(hotWord.getString("hotSearchWord"));
                            }
                            // The container is made visible only once there is a list to fill it;
                            // fillHotTags clears hotFlow first, so a repeated message replaces the
                            // tags instead of appending.
                            hotFlowContainer.setVisibility(View.VISIBLE);
                            fillHotTags(hotFlow, hotKeys);
                        }
                    }
                }
            }
        }
    };
    @NonNull
    public final SearchActivity activity;

    public SearchPresenter(@NonNull SearchActivity activity) {
        this.activity = activity;
        historyStore = new SearchHistoryDbHelper(activity);
        if (historyStore != null) {
            // from is passed to both result views and also chooses the automatic search at the end
            // of the constructor.
            final String from = this.activity.getIntent().getStringExtra("from");
            memberCode = this.activity.getIntent().getStringExtra("memberCode");
            String intentData = this.activity.getIntent().getDataString();
            // When the data URI carries a non-empty memberCode, it wins over the intent extra.
            if (!CommonUtils.isEmpty(intentData)) {
                Uri myUri = Uri.parse(intentData);
                String temp = myUri.getQueryParameter("memberCode");
                if (!CommonUtils.isEmpty(temp)) {
                    memberCode = temp;
                }
            }
            classtreeName = this.activity.getIntent().getStringExtra("classtreeName");
            classtreeCode = this.activity.getIntent().getStringExtra("classtreeCode");
            TextHelper.newStringBuilderFrom("initialize: ")
                    .append(String.format("classtreeCode:%s classtreeName:%s", classtreeCode, classtreeName))
                    .toString();
            Uri uri = this.activity.getIntent().getData();
            // For memberCode, classtreeName and classtreeCode, the URI query parameter is a
            // fallback used only while the value is still null; an empty string from an extra is
            // kept.
            if (memberCode == null && uri != null) {
                memberCode = uri.getQueryParameter("memberCode");
            }
            if (classtreeName == null && uri != null) {
                classtreeName = uri.getQueryParameter("classtreeName");
            }
            if (classtreeCode == null && uri != null) {
                classtreeCode = uri.getQueryParameter("classtreeCode");
            }
            TextHelper.newStringBuilderFrom("initialize: ")
                    .append(String.format("uri.getQueryParameter memberCode:%s classtreeName:%s", memberCode, classtreeName))
                    .toString();
            historyFlow = this.activity.findViewById(R.id.History_flow);
            hotFlow = this.activity.findViewById(R.id.Hot_flow);
            hotFlowContainer = this.activity.findViewById(R.id.Hot_flow_contain);
            // The goods view receives store, category and source so its searches stay scoped to
            // them; the shop view receives only the source.
            goodsResultView = this.activity.findViewById(R.id.search_goods_result_view);
            goodsResultView.setSearchNav(this);
            goodsResultView.setSearchFrom(from);
            goodsResultView.setSearchStoreCode(classtreeCode);
            goodsResultView.setSearchStoreName(classtreeName);
            goodsResultView.setMemberCode(memberCode);
            shopResultView = this.activity.findViewById(R.id.search_shop_result_view);
            shopResultView.setSearchNav(this);
            shopResultView.setSearchFrom(from);

            searchLayout = this.activity.findViewById(R.id.search_lay);

            // History is drawn from local storage right away, before the hot-word reply can
            // arrive.
            this.refreshHistory();
            if (hotFlow.getChildCount() > 0) {
                hotFlow.removeAllViews();
            }
            /** 标签云接口 :belongStoreCode:商家编码或商场编码 */
            RequestParams reqParams = new RequestParams();
            HashMap<String, Object> bodyData = new HashMap<>();
            HashMap<String, Object> extData = new HashMap<>();
            extData.put("User-Agent", "CompShopping");
            // belongStoreCode is put in every request. It stays empty unless memberCode is
            // non-empty: memberCode "A1" sends "A1", while null sends "".
            bodyData.put("belongStoreCode", "");
            if (!CommonUtils.isEmpty(memberCode)) {
                bodyData.put("belongStoreCode", memberCode);
            }
            reqParams.heads = extData;
            reqParams.bodys = bodyData;
            reqParams.type = "get";
            reqParams.url = ApiUrls.hotWordsUrl;
            reqParams.handleRequestError = true;
            // The reply comes back through HotWordCallback; the input box and buttons below are
            // set up without waiting for it.
            NetworkRequesterImpl.getInstance()
                    .sendRequest(reqParams, new HotWordCallback(this));
            // searchInput is assigned here, before the automatic search below, because
            // showGoodsResults hides the keyboard through it.
            searchInput = this.activity.findViewById(R.id.searchkey);
            final String hotWord = this.activity.getIntent().getStringExtra("hotWord");
            if (!CommonUtils.isEmpty(hotWord)) {
                // The hot word is only a hint. submitSearch reads getText, so a box showing only
                // the hint counts as empty.
                searchInput.setHint(hotWord);
            }
            searchInput.addTextChangedListener(new KeywordTextWatcher(this));
            searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
            this.activity.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
            this.activity.findViewById(R.id.del).setOnClickListener(new DeleteHistoryClickListener(this));
            this.activity.findViewById(R.id.tv_searche_btn).setOnClickListener(new SearchClickListener(this));
            // 透明状态栏
            final View status_bar = this.activity.findViewById(R.id.status_bar);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
            // The status bar placeholder is sized to the system status bar height so the content
            // below starts under it.
            params.height = CommonUtils.getStatusBarHeight();
            // Source "2" searches the category with an empty keyword. Otherwise a search runs only
            // when both category name and code are present, using the name as keyword: name
            // "Shoes" with code "C01" searches "Shoes" within "C01".
            if (TextUtils.equals(from, "2")) {
                doSearch("", classtreeCode, classtreeName, memberCode);
            } else {
                if (!TextUtils.isEmpty(classtreeName) && !TextUtils.isEmpty(classtreeCode)) {
                    doSearch(classtreeName, classtreeCode, classtreeName, memberCode);
                }
            }
        }
    }

    /**
     * Shared by the search button and the keyboard search key. It trims the typed text and shows a
     * toast when nothing is left; otherwise it clears the box, saves the keyword to history,
     * redraws the history tags and searches with search type "2".
     */
    public static void submitSearch(SearchPresenter holder) {
        holder.keyword = holder.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(holder.keyword)) {
            ToastUtils2.show(holder.activity, holder.activity.getString(R.string.module_search_nohistory));
        } else {
            // The box is cleared before the search, so after this the keyword lives only in the
            // keyword field and in history.
            holder.searchInput.setText("");
            holder.historyStore.saveHistory(holder.keyword);
            holder.refreshHistory();
            holder.goodsResultView.setSearchType("2");
            holder.searchKeyword(holder.keyword);
        }
    }

    /**
     * Rebuilds the history flow from storage: one single-line tag per stored keyword, in the order
     * the store returns them, each rerunning its keyword when tapped.
     */
    public final void refreshHistory() {
        // 在显示历史查询记录前，只保留最新的10条
        final List<String> history = this.historyStore.getSearchHistory();
        final int size = history.size();
        // Drops at most one entry per call. Once there are more than 10, the last entry in the
        // returned order is deleted.
        if (size > 10) {
            // With 12 stored entries, for example, the last one is deleted from the store and the
            // list, and 11 tags are drawn this time.
            final String last = history.get(size - 1);
            this.historyStore.deleteHistory(last);
            history.remove(size - 1);
        }
        if (historyFlow.getChildCount() > 0) {
            historyFlow.removeAllViews();
        }
        if (historyFlow != null) {
            historyFlow.removeAllViews();
        }
        // Sizes are converted from dp so tags keep the same look across screen densities.
        final int padding = CommonUtils.dpToPx(12);
        final int ver = CommonUtils.dpToPx(4);
        final int hmargin = CommonUtils.dpToPx(6);
        final int vmargin = CommonUtils.dpToPx(8);
        // One LayoutParams instance is shared by every tag, giving 6dp horizontal and 8dp vertical
        // gaps between them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(hmargin, vmargin, hmargin, vmargin);
        for (int i = 0; i < history.size(); ++i) {
            TextView tagView = new TextView(activity);
            tagView.setPadding(padding, ver, padding, ver);
            tagView.setText(history.get(i));
            tagView.setMaxEms(20);
            // Width is capped at the screen width minus 24dp; with single line and END
            // ellipsizing, a long keyword is cut off with an ellipsis.
            tagView.setMaxWidth(CommonUtils.getScreenWidth() - CommonUtils.dpToPx(24));
            tagView.setEllipsize(TextUtils.TruncateAt.END);
            tagView.setSingleLine();
            tagView.setLines(1);
            tagView.setOnClickListener(new HistoryTagClickListener(this, tagView));
            tagView.setBackgroundResource(R.drawable.search_keybg);
            tagView.setLayoutParams(params);
            historyFlow.addView(tagView, params);
        }
    }

    /**
     * Replaces every tag in flowLayout with one clickable tag per string in tags, highlighting the
     * first three as hot.
     */
    public final void fillHotTags(FlowLayoutView flowLayout, final List<String> tags) {
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        final int padding = CommonUtils.dpToPx(12);
        final int iconPadding = CommonUtils.dpToPx(18);
        final int verticalPadding = CommonUtils.dpToPx(4);
        final int hmargin = CommonUtils.dpToPx(6);
        final int vmargin = CommonUtils.dpToPx(8);
        // Red used for the labels of the first three tags.
        final int hotColor = Color.rgb(198, 0, 11);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(hmargin, vmargin, hmargin, vmargin);

        for (int i = 0; i < tags.size(); ++i) {
            View tagView;
            // Indexes 0, 1 and 2 get a horizontal LinearLayout on the hot background holding an
            // 18dp hot_search icon followed by a red label; from index 3 on, a plain TextView on
            // the normal background is used.
            if (i < 3) {// 设置前三个为热搜
                tagView = new LinearLayout(activity);
                tagView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                ((LinearLayout) tagView).setOrientation(LinearLayout.HORIZONTAL);
                tagView.setPadding(padding, verticalPadding, padding, verticalPadding);
                ((LinearLayout) tagView).setGravity(Gravity.CENTER);
                tagView.setBackgroundResource(R.drawable.search_hot_keybg);
                ImageView icon = new ImageView(activity);
                icon.setImageResource(R.mipmap.hot_search);
                icon.setLayoutParams(new LinearLayout.LayoutParams(
                        iconPadding,
                        iconPadding));

                final TextView label;
                label = new TextView(activity);
                label.setText(tags.get(i));
                label.setMaxEms(20);
                label.setMaxWidth(CommonUtils.getScreenWidth() - CommonUtils.dpToPx(24));
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setSingleLine();
                label.setLines(1);

                // For hot tags the click listener sits on the container, so tapping either the
                // icon or the label searches that label's text.
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keyword = label.getText().toString();
                        searchInput.setText(keyword);
                        // Same search type "1" as history tag clicks.
                        goodsResultView.setSearchType("1");
                        searchKeyword(keyword);
                    }
                });

                label.setTextColor(hotColor);
                ((LinearLayout) tagView).addView(icon);
                ((LinearLayout) tagView).addView(label);
            } else {
                final TextView label;
                label = new TextView(activity);
                label.setPadding(padding, verticalPadding, padding, verticalPadding);
                label.setText(tags.get(i));
                label.setMaxEms(20);
                label.setMaxWidth(CommonUtils.getScreenWidth() - CommonUtils.dpToPx(24));
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setSingleLine();
                label.setLines(1);
                // Padding is applied to the label itself here, because the label is the whole tag.
                tagView = label;
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        keyword = label.getText().toString();
                        searchInput.setText(keyword);
                        goodsResultView.setSearchType("1");
                        searchKeyword(keyword);
                    }
                });
                tagView.setBackgroundResource(R.drawable.search_keybg);
                tagView.setLayoutParams(params);
            }
            // Adding with the shared params replaces the WRAP_CONTENT params given to hot tags
            // earlier, so hot and plain tags get the same margins.
            flowLayout.addView(tagView, params);
        }
    }

    /**
     * Searches a keyword within the store and category read from the intent at construction.
     */
    public final void searchKeyword(String keyword) {
        doSearch(keyword, classtreeCode, classtreeName, memberCode);
    }

    public final void doSearch(
            String searchKey,
            String classtreeCode,
            String classtreeName,
            String memberCode
    ) {
        // The keyboard is hidden only when some view has focus, since hideSoftInputFromWindow
        // needs that view's window token.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏键盘
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The input panel is hidden for every searchType, but only 0 and 1 then show a result view
        // and start a search.
        this.searchLayout.setVisibility(View.GONE);
        if (searchType == 0) {
            showGoodsResults();
            goodsResultView.startSearch(
                    searchKey,
                    classtreeCode,
                    classtreeName,
                    memberCode
            );
        } else if (searchType == 1) {
            showShopResults();
            // Shop searches pass only the keyword; store and category apply to goods searches
            // only.
            shopResultView.startSearch(searchKey);
        }
    }

    /**
     * Opens the input panel over the results. It records which result type later searches go to,
     * fills the box with keyword and puts the cursor at its end, shows the keyboard and hides both
     * result views.
     */
    public void enterSearchMode(int searchType, String keyword) {
        // From now on, back returns to the results for this searchType instead of finishing the
        // activity.
        this.finishOnBack = false;
        this.searchType = searchType;
        // The keyword field is reset while the passed text only fills the box; submitSearch reads
        // the box again when the user submits.
        this.keyword = "";
        this.searchInput.setText(keyword);
        if (!TextUtils.isEmpty(keyword)) {
            // The cursor goes to the end, so "shoes" sets the selection to 5.
            this.searchInput.setSelection(keyword.length());
        }
        this.searchInput.requestFocus();
        KeyboardHelper.showKeyboard(searchInput);
        this.goodsResultView.setVisibility(View.GONE);
        this.shopResultView.setVisibility(View.GONE);
        this.searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the goods result view and hides the keyboard and input panel; back and doSearch
     * use it when searchType is 0.
     */
    public void showGoodsResults() {
        KeyboardHelper.hideKeyboard(searchInput);
        this.searchLayout.setVisibility(View.GONE);
        this.goodsResultView.setVisibility(View.VISIBLE);
        this.shopResultView.setVisibility(View.GONE);
    }

    /**
     * Counterpart of showGoodsResults for the shop view, used when searchType is 1.
     */
    public void showShopResults() {
        KeyboardHelper.hideKeyboard(searchInput);
        this.searchLayout.setVisibility(View.GONE);
        this.goodsResultView.setVisibility(View.GONE);
        this.shopResultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickPosition(int position) {
        // Position clicks are passed to ClickPositionDispatcher together with this presenter; the
        // dispatcher decides what each position does.
        ClickPositionDispatcher.dispatch(this, position);
    }
}
