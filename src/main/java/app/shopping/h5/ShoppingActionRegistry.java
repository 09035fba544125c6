/*
 * Holds the fixed table of shopping bridge actions, filled once in a static block, plus a public
 * extraActions map that callers may add to. ShoppingH5Plugin reads both to subscribe and to
 * dispatch. getActions merges the extras into the main map on each call, while getActionNames
 * computes the union without changing either map.
 */
package app.shopping.h5;

import app.api.callback.ResultCallback2;
import app.h5.bridge.ChooseImageHandler;
import app.h5.bridge.LocationHandler;
import app.h5.bridge.OpenWeChatHandler;
import app.h5.bridge.PickImageHandler;
import app.h5.bridge.ScanCodeHandler;

import java.util.HashMap;

public final class ShoppingActionRegistry {

    public static class SharedHolder{
        public final static ShoppingActionRegistry INSTANCE = new ShoppingActionRegistry();
    }

    public static ShoppingActionRegistry getInstance(){
        return SharedHolder.INSTANCE;
    }

    /**
     * Both maps are static and shared by every caller. An extra under the same key as a built-in
     * replaces it once getActions merges.
     */
    public static final HashMap<String, ResultCallback2> actions = new HashMap<>();
    public static final HashMap<String, ResultCallback2> extraActions = new HashMap<>();

    static {
        actions.put("COMP_SHOPPING_ABUM", new PickImageHandler());
        actions.put("COMP_SHOPPING_OPENWECHAT", new OpenWeChatHandler());
        actions.put("COMP_SHOPPING_SCANCODE", new ScanCodeHandler());
        actions.put("COMP_SHOPPING_OPENCAMERA", new ChooseImageHandler());
        actions.put("COMP_SHOPPING_LOCATION", new LocationHandler());
    }

    private ShoppingActionRegistry() {
    }

    public HashMap<String, ResultCallback2> getActions() {
        if (extraActions.size() > 0){
            // The merge changes actions permanently, so an entry later removed from extraActions
            // stays in actions.
            actions.putAll(extraActions);
            return actions;
        }else {
            return actions;
        }
    }

    public String[] getActionNames(){
        String[] actionNames;
        if (extraActions.size() == 0){
            actionNames =actions.keySet().toArray(new String[]{});
        }else{
            // A temporary copy gives the same names a merge would without changing actions. For
            // example, five built-ins plus one new extra give six names, and an extra reusing a
            // built-in name still gives five.
            HashMap<String, ResultCallback2> needRegisterActions = new HashMap<>();
            needRegisterActions.putAll(actions);
            needRegisterActions.putAll(extraActions);
            actionNames = needRegisterActions.keySet().toArray(new String[]{});
        }
        return actionNames;
    }
}
