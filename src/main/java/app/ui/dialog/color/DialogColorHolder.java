/*
 * Holds one shared DialogColor in a public static field; getDialogColor creates a new one if the
 * field has been set to null.
 */
package app.ui.dialog.color;

import com.selbelia.comp.module.ui.dialog.datetimepicker.dialog.DialogColor;

public final class DialogColorHolder {
    public static DialogColor dialogColor = new DialogColor();
    public static int colorIndex;

    public static DialogColor getDialogColor() {
        if(dialogColor == null){
            dialogColor = new DialogColor();
            return dialogColor;
        }else{
            return dialogColor;
        }
    }
}
