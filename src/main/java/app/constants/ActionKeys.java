/*
 * Lists six action key strings in one public constant array, in a fixed order.
 */
package app.constants;

public class ActionKeys {

    public static final String[] KEYS = {
            "COMP_SHOPPING_LOCATION",
            "COMP_SHOPPING_OPENCAMERA",
            "COMP_SHOPPING_OPENWECHAT",
            "COMP_SHOPPING_ABUM",
            "COMP_SHOPPING_SCANCODE",
            "goAppPermision"
    };
}
