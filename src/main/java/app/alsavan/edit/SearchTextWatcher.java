/*
 * Copies the search box text into the fence page's keyword as the user types; the search touch
 * listener later reads that keyword to run a query.
 */
package app.alsavan.edit;

import android.text.Editable;
import android.text.TextWatcher;

import app.text.TextHelper;

/**
 * 电子围栏 - 搜索框内容编辑监听 SearchTextWatcher
 */
public class SearchTextWatcher implements TextWatcher {
    public final FencePage fence;

    public SearchTextWatcher(FencePage fenceEditPage) {
        this.fence = fenceEditPage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextHelper.newStringBuilderFrom("onTextChanged =>").append(s.toString()).toString();
        // Clearing the box leaves the previous keyword in place, since empty text never reaches
        // setKeyword.
        if (s.toString().length() > 0) {
            fence.setKeyword(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
