package app.alsavan.edit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * POI关键词搜索输入
 */
public class PoiKeywordTextWatcher implements TextWatcher {

    public final FencePage host;

    public PoiKeywordTextWatcher(FencePage host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A search runs only when a listener exists, the text is non-empty and it differs from the
        // current point name. Writing that name into the field therefore does not trigger another
        // search.
        if (host.listener != null) {
            if (s.toString().length() > 0) {
                if (!s.toString().equals(host.alsavanInfo.getPoinitName())) {
                    host.listener.refreshMap(host.activity, s.toString());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
