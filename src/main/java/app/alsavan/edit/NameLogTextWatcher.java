package app.alsavan.edit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 名称输入 - 带日志版本
 */
public class NameLogTextWatcher implements TextWatcher {

    public final FencePage host;

    public NameLogTextWatcher(FencePage host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is ignored, so the name is never cleared. getName() is dereferenced directly,
        // so alsavanInfo and its current name must both be non-null here.
        if (s.length() > 0) {
            String log = "onTextChanged () =>" + s.toString();
            if (s.toString() != null) {
                if (!host.alsavanInfo.getName().equals(s.toString())) {
                    host.alsavanInfo.setName(s.toString());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
