/*
 * Drives the search entry screen. It wires the search box and the back, delete and search buttons
 * to listener objects, and keeps keyword history in the search table of MyOpenHelper's database.
 * The history is drawn as tappable chips in a flow layout. Submitting a non-empty keyword stores
 * it, reloads the chips, then opens SearchResultActivity and finishes this activity. loadHistory
 * reads historyFlow, so that field must be found before the first load.
 */
package com.selbelia.comp.module.search.controller;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.activity.SearchResultActivity;
import com.selbelia.comp.module.search.activity.SearcheActivity;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;
import com.selbelia.comp.module.ui.utils.MyOpenHelper;
import com.selbelia.comp.module.ui.widget.FlowLayoutView;

import app.modules.comp.module.search.controller.BackReturnClickListener;
import app.modules.comp.module.search.controller.DeleteClickListener;
import app.modules.comp.module.search.controller.HistoryKeyClickListener;
import app.modules.comp.module.search.controller.SearchButtonClickListener;
import app.modules.comp.module.search.controller.SearchKeyEditorActionListener;
import app.modules.comp.module.search.controller.SearchKeyTextWatcher;
import app.modules.comp.module.ui.onclicklistener.CallBackDefaults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchDcontroller implements CallBack {
 public final SearcheActivity activity;
 public FlowLayoutView historyFlow;
 public EditText searchKey;
 public final MyOpenHelper dbHelper;
 /**
  * Holds the trimmed text taken from the search box by the last submitSearch call; it starts
  * empty.
  */
 public String keyword="";

 public SearchDcontroller(SearcheActivity activity) {
  this.activity = activity;
  // The helper is created just above, so the null test below always passes and the whole setup
  // always runs.
  this.dbHelper = new MyOpenHelper(this.activity);
  if(this.dbHelper != null) {
   historyFlow = this.activity.findViewById(R.id.History_flow);
   FlowLayoutView hotFlow = this.activity.findViewById(R.id.Hot_flow);
   // This runs before searchKey is assigned, which works because loadHistory uses only historyFlow
   // and the database.
   loadHistory();
   this.searchKey = this.activity.findViewById(R.id.searchkey);
   this.searchKey.addTextChangedListener(new SearchKeyTextWatcher(this));
   this.searchKey.setOnEditorActionListener(new SearchKeyEditorActionListener(this));
   this.activity.findViewById(R.id.backreturn).setOnClickListener(new BackReturnClickListener(this));
   this.activity.findViewById(R.id.del).setOnClickListener(new DeleteClickListener(this)); // 清除 按钮
   // 点击搜索  搜索按钮
   this.activity.findViewById(R.id.tv_searche_btn).setOnClickListener(new SearchButtonClickListener(this)); // 搜索
  }
 }

 public final void loadHistory(){
  SQLiteDatabase db = this.dbHelper.getReadableDatabase();
  List<String> listhistory = new ArrayList<>();
  // There is no ORDER BY, so rows come back in SQLite's scan order. The reverse below puts the
  // last row returned first.
  Cursor cursor = db.rawQuery(String.format("select * from %s","search"), null);
  while (cursor.moveToNext()) {
   String content = cursor.getString(cursor.getColumnIndex("title"));
   listhistory.add(content);
  }
  cursor.close();
  db.close();
  Collections.reverse(listhistory);
  // keep the history short: drop the oldest entry
  if (listhistory.size() >= 8) {
   // With 8 or more rows, the last entry of the reversed list (the first row read) is deleted from
   // the table by title, which removes every row with that title. The list is not changed, so that
   // entry still shows now and drops off on the next load. For example, with 9 rows one delete
   // happens and 9 chips are drawn.
   String ss = listhistory.get(listhistory.size() - 1);
   this.dbHelper.getReadableDatabase().execSQL(String.format("delete from %s where title=?","search"), new Object[]{ss});
  }
  if (historyFlow.getChildCount() > 0) {
   historyFlow.removeAllViews();
  }

  if(historyFlow != null) {
   historyFlow.removeAllViews();
  }

  // One LayoutParams instance is shared by every chip. The margin and padding values are raw
  // pixels.
  LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
  lp.setMargins(15, 15, 10, 15);
  for (int i = 0; i < listhistory.size(); i++) {
   final TextView tv = new TextView(this.activity);
   tv.setPadding(30, 20, 30, 20);
   tv.setText(listhistory.get(i));
   tv.setMaxEms(20);
   tv.setSingleLine();
   tv.setLines(1);
   // Each chip gets its own listener, built with this controller and that chip's TextView.
   tv.setOnClickListener(new HistoryKeyClickListener(this,tv));
   tv.setBackgroundResource(R.drawable.search_keybg);
   tv.setLayoutParams(lp);
   historyFlow.addView(tv, lp);
  }
 }

 /**
  * The keyword goes to the results screen under the extra key json. This activity is then
  * finished, so going back from the results does not return here.
  */
 public final void openResult(String keyWord){
  Intent intent = new Intent(this.activity, SearchResultActivity.class);
  PayService.log(SearchResultActivity.TAG,keyWord);
  intent.putExtra("json",keyWord);
  this.activity.startActivity(intent);
  this.activity.finish();
 }

 /**
  * This is a static entry point that receives the controller. The keyboard is hidden only when
  * some view has focus, since getCurrentFocus() can return null.
  */
 public static void submitSearch(SearchDcontroller controller){

  if(controller.activity.getCurrentFocus() != null) {
   InputMethodManager imm = (InputMethodManager)
    controller.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
   imm.hideSoftInputFromWindow
    (controller.activity.getCurrentFocus().getWindowToken(),
     InputMethodManager.HIDE_NOT_ALWAYS);
  }
  controller.keyword = controller.searchKey.getText().toString().trim();
  // Empty or whitespace-only input only shows a toast; nothing is stored and no results screen
  // opens.
  if(TextUtils.isEmpty(controller.keyword)) {
   PayService.showToast(controller.activity,
    controller.activity.getString(R.string.module_search_nohistory));
  } else {
   // The order of steps matters. The box is cleared first, which also fires the text watcher added
   // in the constructor. Then the keyword is inserted, the chips are rebuilt from the database,
   // and only then is the results screen opened and this activity finished.
   controller.searchKey.setText("");
   ContentValues values = new ContentValues();
   values.put("title",controller.keyword);
   SQLiteDatabase db = controller.dbHelper.getReadableDatabase();
   db.insert("search", null, values);
   db.close();
   controller.loadHistory();
   controller.openResult( controller.keyword);
  }
 }

 @Override
 public void onClickPosition(int position) {
  CallBackDefaults.onClickPosition(this, position);
 }
}
