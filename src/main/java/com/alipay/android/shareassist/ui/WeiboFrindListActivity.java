/*
 * Lets the user pick a name to @-mention. It pages through the token owner's friends 20 at a time
 * using the cursor returned by WeiboApi.friends, and the search bar replaces the list with up to
 * 200 matches from WeiboApi.atUsers. Results arrive through listeners and are applied on the
 * list's UI thread via post, where they change mFrindInfos and mHasMore, which the adapter reads.
 * The adapter asks for more pages through onMore while hasMore is true. A tapped row returns its
 * name as an OK result under "user_name".
 */
package com.alipay.android.shareassist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.shareassist.api.WeiboApi;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.android.shareassist.ui.widget.APSearchBar;
import com.alipay.android.shareassist.ui.widget.ScrollMoreListAdapter;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.app.ui.DialogHelper;
import com.alipay.mobile.share.ui.O;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiboFrindListActivity extends BaseActivity {

    /**
     * Maximum number of matches requested per search.
     */
    public static int       AT_USER_SEARCH_COUNT = 200;
    public View             mLoadingView;
    /**
     * Friends requested per page.
     */
    public static int FRIND_REQUEST_COUNT = 20;

    public DialogHelper     mDialogHelper;

    public WeiboApi         mWeiboApi;
    public ListView         mFrindListView;
    public FrindListAdapter mAdapter;
    public APSearchBar        mSearchBar;

    /**
     * Rows shown by the adapter. It is changed only inside runnables posted to the list view.
     */
    public final List<FrindInfo> mFrindInfos = new ArrayList<FrindInfo>();

    /**
     * Cursor for the next friends page: 0 for the first page, then next_cursor from each response.
     */
    public int                   mCurrentCursor     = 0;
    public int                   mTotalNumber       = 0;
    /**
     * Becomes false once next_cursor is 0 or search results are shown. From then on the adapter
     * stops loading pages and late friend pages are dropped.
     */
    public boolean               mHasMore = true;

    public Oauth2AccessToken     mAuthToken;

    public class FrindInfo {

        public String frindName = null;
        public String avatarUrl = null;

        private FrindInfo() {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(O.layout.ap_weibo_friend_list);

        mSearchBar = (APSearchBar) findViewById(O.id.at_urer_search_bar);
        mLoadingView = LayoutInflater.from(this).inflate(O.layout.ap_footview_more_loading, null);
        mFrindListView = (ListView) findViewById(O.id.frind_list);

        mWeiboApi = new WeiboApi();
        mAdapter = new FrindListAdapter(this, mFrindListView);
        mFrindListView.setAdapter(mAdapter);
        mFrindListView.setOnItemClickListener(mAdapter);

        // Token passed in by WeiboEditActivity.onAtFrind under "weibo_token".
        mAuthToken = (Oauth2AccessToken) getIntent().getSerializableExtra("weibo_token");
        mDialogHelper = new DialogHelper(this);

        mSearchBar.getmSearchBarButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchAtUser();
            }
        });
        // The first page is requested right away.
        searchFriends();
    }

    /**
     * Does nothing without a token or user id, which leaves the list empty. The numeric uid from
     * the token selects whose friends are fetched, starting at mCurrentCursor.
     */
    private void searchFriends() {
        if (mAuthToken == null || TextUtils.isEmpty(mAuthToken.getUserId())) {
            return;
        }

        long userId = Long.parseLong(mAuthToken.getUserId());
        mWeiboApi.friends(userId, FRIND_REQUEST_COUNT, mCurrentCursor, mAuthToken,
            new WeiboApi.RequestListener() {

                @Override
                public void onException(Exception e) {
                    // post moves the update onto the UI thread that owns the list and the adapter.
                    mFrindListView.post(new Runnable() {

                        @Override
                        public void run() {
                            // getMoreFinish(true) is called on failure as well as on success, just
                            // as in onComplete.
                            mAdapter.getMoreFinish(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onComplete(final String response) {
                    mFrindListView.post(new Runnable() {

                        @Override
                        public void run() {
                            // A search has replaced the list and ended paging, so this page is
                            // dropped.
                            if (!mHasMore) {
                                return;
                            }
                            try {
                                JSONObject jObject = new JSONObject(response);
                                JSONArray userArray = jObject.optJSONArray("users");
                                // For example, next_cursor "40" with total_number "350" moves the
                                // cursor to 40 and paging continues; next_cursor "0" ends paging.
                                mCurrentCursor = Integer.parseInt(jObject.getString("next_cursor"));
                                mTotalNumber = Integer.parseInt(jObject.getString("total_number"));
                                mHasMore = (mCurrentCursor > 0);
                                String curInfo = mCurrentCursor + ":" + mTotalNumber;
                                for (int i = 0; i < userArray.length(); i++) {
                                    JSONObject info = userArray.getJSONObject(i);
                                    FrindInfo frindInfo = new FrindInfo();
                                    frindInfo.frindName = info.optString("screen_name");
                                    frindInfo.avatarUrl = info.optString("avatar_large");
                                    mFrindInfos.add(frindInfo);
                                }
                            } catch (JSONException e) {
                                // ignore
                            }
                            mAdapter.getMoreFinish(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
    }

    /**
     * Sends the search box text exactly as typed, even when empty, and asks for up to 200 matches.
     * Parsing happens in the listener, and the swap of list contents is then posted to the UI
     * thread. Search rows carry only a nickname, with no avatar.
     */
    private void searchAtUser() {
        String atSearchKey = mSearchBar.getmSearchBarInputBox().getEditableText().toString();
        mWeiboApi.atUsers(atSearchKey, AT_USER_SEARCH_COUNT, new WeiboApi.RequestListener() {

            @Override
            public void onException(Exception e) {
                mDialogHelper.dismissProgressDialog();
            }

            @Override
            public void onComplete(String response) {
                mDialogHelper.dismissProgressDialog();
                final List<FrindInfo> results = new ArrayList<FrindInfo>();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        FrindInfo frindInfo = new FrindInfo();
                        frindInfo.frindName = jsonObject.optString("nickname");
                        frindInfo.avatarUrl = null;
                        results.add(frindInfo);
                    }
                } catch (JSONException e) {
                    // ignore
                }
                mFrindListView.post(new Runnable() {

                    @Override
                    public void run() {
                        // Clearing the list and turning off paging together stops any friends page
                        // that arrives later from mixing into the search results.
                        mFrindInfos.clear();
                        mHasMore = false;
                        mFrindInfos.addAll(results);
                        mAdapter.getMoreFinish(true);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Reads mFrindInfos and mHasMore directly from the activity; onMore fetches the next page of
     * friends.
     */
    public class FrindListAdapter extends ScrollMoreListAdapter {

        public FrindListAdapter(Context context, ListView listView) {
            super(context, listView);
        }

        @Override
        public int getCount() {
            return mFrindInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mFrindInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles rows through a ViewHold stored in the view tag. The avatar is always hidden, so
         * only the name is shown.
         */
        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            FrindInfo info = mFrindInfos.get(position);
            ViewHold vh = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(WeiboFrindListActivity.this).inflate(
                    O.layout.ap_friend_item_view, null);
                vh = new ViewHold();
                vh.avatarIV = (ImageView) convertView.findViewById(O.id.avatar_iv);
                vh.userNameTV = (TextView) convertView.findViewById(O.id.usename_tv);
                convertView.setTag(vh);
            } else {
                vh = (ViewHold) convertView.getTag();
            }

            vh.avatarIV.setVisibility(View.GONE);
            TextView userNameTV = (TextView) convertView.findViewById(O.id.usename_tv);
            userNameTV.setText(info.frindName);
            return convertView;
        }

        @Override
        public void onRetry() {

        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void onMore() {
            searchFriends();
        }

        @Override
        public void itemClick(AdapterView<?> parent, View view, int position, long id) {

            if (position >= getCount()) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("user_name", mFrindInfos.get(position).frindName);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public View getFailView() {
            return null;
        }

        @Override
        public View getLoadingView() {
            return mLoadingView;
        }

    }

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups.
     */
    public class ViewHold {

        public ImageView avatarIV;
        public TextView  userNameTV;

        private ViewHold() {
        }
    }
}
