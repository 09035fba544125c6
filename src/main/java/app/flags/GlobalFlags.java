package app.flags;

/**
 * App-wide switches shared between pages.
 */
public class GlobalFlags {

    /** A promotion dialog is on screen. */
    public static volatile boolean dialogShowing;

    /** Promotion dialogs may show. */
    public static volatile boolean dialogEnabled = true;

    /** The first (home) tab is the selected one. */
    public static volatile boolean firstTabSelected = true;

    /** A user is logged in. */
    public static volatile boolean loggedIn;

    private GlobalFlags() {
    }

    public static void setDialogShowing(boolean showing) {
        dialogShowing = showing;
    }
}
