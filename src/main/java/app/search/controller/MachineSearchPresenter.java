/*
 * Drives the machine search screen. It wires the input and the back, delete and search buttons to
 * listener classes, shows stored search history as tappable chips, and switches from the history
 * panel to the result view when a search runs. Searches enter through submitSearch (typed text,
 * saved to history), through history chips, or through a category name passed in the launching
 * intent. All of them end in search, which hides the keyboard and starts the result view's search.
 * The keyword, views and history store are public so the listener classes can read and change
 * them.
 */
package app.search.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.ui.widget.FlowLayoutView;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.search.MachineSearchActivity;
import com.selbelia.comp.shopping.norlaro.search.widget.SearchMachineControllerView;

import e.o.a.c.o.click.ClickPositionDispatcher;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.upgrade.SearchHistoryDbHelper;
import app.shop.spi.SearchNav;
import app.route.ToastUtils2;
import app.util.AppUtils2;
import com.blankj.utilcode.util.KeyboardUtils;
import app.util.CollectionUtils;

import java.util.List;

public class MachineSearchPresenter implements OnClickPositionListener, SearchNav {
  @NonNull
  public final MachineSearchActivity activity;
  public String keyword = "";
  public EditText searchInput;
  public FlowLayoutView historyFlow;
  public LinearLayout searchLayout;
  public SearchMachineControllerView resultView;
  public final SearchHistoryDbHelper historyStore;
  /**
   * Read by the back button: when true it finishes the activity, otherwise it returns from the
   * search panel to the results.
   */
  public boolean exitOnBack = true;

  public MachineSearchPresenter(@NonNull MachineSearchActivity activity) {
    this.activity = activity;
    historyStore = new SearchHistoryDbHelper(activity);
    final String from = this.activity.getIntent().getStringExtra("from");
    String tempclasstreeName = this.activity.getIntent().getStringExtra("classtreeName");
    // When no classtreeName extra is present, the name is taken from the intent's data URI, so
    // such launches need a non-null data URI.
    if (tempclasstreeName == null) {
      tempclasstreeName = this.activity.getIntent().getData().getQueryParameter("classtreeName");
    }
    final String classtreeName = tempclasstreeName;
    historyFlow = this.activity.findViewById(R.id.History_flow);
    final FlowLayoutView hotFlow = this.activity.findViewById(R.id.Hot_flow);
    resultView = this.activity.findViewById(R.id.search_machine_result_view);
    resultView.setSearchNav(this);
    resultView.setSearchFrom(from);
    searchLayout = this.activity.findViewById(R.id.search_lay);
    // historyFlow must be looked up before this call, since refreshHistory reads and fills it.
    refreshHistory();
    searchInput = this.activity.findViewById(R.id.searchkey);
    searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    this.activity.findViewById(R.id.back).setOnClickListener(new SearchBackClickListener(this));
    this.activity.findViewById(R.id.del).setOnClickListener(new SearchDeleteClickListener(this));
    this.activity.findViewById(R.id.tv_searche_btn).setOnClickListener(new SearchButtonClickListener(this));
    View status_bar = this.activity.findViewById(R.id.status_bar);
    ((LinearLayout.LayoutParams) status_bar.getLayoutParams()).height = CollectionUtils.getStatusBarHeight();

    // Runs last because search needs searchLayout and resultView already found. A category search
    // is not saved to history or stored in keyword.
    if (!TextUtils.isEmpty(classtreeName)) {
      search(classtreeName);
    }
  }

  /**
   * Example: input "  pump " becomes keyword "pump", the input is cleared, the keyword is saved,
   * the chips are rebuilt and the search starts. Blank input only shows a toast.
   */
  public static void submitSearch(MachineSearchPresenter presenter) {
    final String key = presenter.searchInput.getText().toString();
    presenter.keyword = key.trim();
    if (TextUtils.isEmpty(presenter.keyword)) {
      ToastUtils2.showToast(presenter.activity, presenter.activity.getString(R.string.cpmainengin_nohistory));
    } else {
      presenter.searchInput.setText("");
      presenter.historyStore.saveHistory(presenter.keyword);//保存历史数据
      presenter.refreshHistory();
      presenter.search(presenter.keyword);
    }
  }

  public final void refreshHistory() {
    //本地搜索记录
    List<String> history = this.historyStore.getSearchHistory();
    // Once the store holds more than 10 entries, its last entry is deleted, from the store and
    // from the list shown below.
    if (history.size() > 10) {
      String s = history.remove(history.size() - 1);
      historyStore.deleteHistory(s);
    }
    final boolean isRefresh = this.historyFlow.getChildCount() > 0;
    if (isRefresh) {
      this.historyFlow.removeAllViews();
    }
    final FlowLayoutView flow = historyFlow;
    if (flow != null) {
      flow.removeAllViews();
    }
    final int paddingLeft = AppUtils2.dp2px(12.0F);
    final int paddingTop = AppUtils2.dp2px(4.0F);
    final int marginLeft = AppUtils2.dp2px(6.0F);
    final int marginTop = AppUtils2.dp2px(8.0F);
    // One LayoutParams instance is shared by every chip, so all chips get the same margins.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    lp.setMargins(marginLeft, marginTop, marginLeft, marginTop);
    for (int i = 0; i < history.size(); i++) {
      TextView keyboardKey = new TextView(activity);
      keyboardKey.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
      keyboardKey.setText(history.get(i));
      keyboardKey.setMaxEms(20);
      // Each chip stays on one line and ends with an ellipsis once it is wider than the screen
      // width minus 24dp.
      keyboardKey.setMaxWidth(AppUtils2.getScreenWidth() - AppUtils2.dp2px(24.0F));
      keyboardKey.setEllipsize(TextUtils.TruncateAt.END);
      keyboardKey.setSingleLine();
      keyboardKey.setLines(1);
      keyboardKey.setOnClickListener(new HistoryItemClickListener(this, keyboardKey));
      keyboardKey.setBackgroundResource(R.drawable.cpmainengin_search_keybg);
      keyboardKey.setLayoutParams(lp);
      flow.addView(keyboardKey, lp);
    }
  }


  public final void search(String searchKey) {
    // The keyboard is hidden through the focused view's window token; with no focused view this
    // step is skipped.
    if (activity.getCurrentFocus() != null) {
      ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
              .hideSoftInputFromWindow(
                      activity.getCurrentFocus().getWindowToken(),
                      InputMethodManager.HIDE_NOT_ALWAYS);
    }
    searchLayout.setVisibility(View.GONE);
    showResultView();
    resultView.startSearch(searchKey);
  }

  public void showResultView() {
    KeyboardUtils.hideSoftInput(searchInput);
    searchLayout.setVisibility(View.GONE);
    resultView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onClickPosition(int position) {
    // Forwards the clicked position, with this presenter, to ClickPositionDispatcher.
    ClickPositionDispatcher.dispatch(this, position);
  }

}
