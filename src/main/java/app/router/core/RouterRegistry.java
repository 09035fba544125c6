package app.router.core;

/**
 * The starter that ActivityHandler hands its intents to.
 */
public class RouterRegistry {
    public static IntentResolver intentInterceptor = new IntentResolver();
}
