package app.alsavan.edit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 名称输入
 */
public class NameTextWatcher implements TextWatcher {

    public final FencePage host;

    public NameTextWatcher(FencePage host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is ignored, so clearing the field never clears the name. Equal text is
        // skipped to avoid redundant sets. alsavanInfo must be non-null.
        if (s.toString().length() > 0) {
            if (!s.toString().equals(host.alsavanInfo.getName())) {
                host.alsavanInfo.setName(s.toString());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
