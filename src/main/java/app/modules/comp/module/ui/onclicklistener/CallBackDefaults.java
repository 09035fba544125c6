package app.modules.comp.module.ui.onclicklistener;

import com.selbelia.comp.module.ui.onclicklistener.CallBack;

/**
 * The default position click of a CallBack: it does nothing.
 */
public class CallBackDefaults {

    public static void onClickPosition(CallBack callBack, int position) {
    }
}
