package app.ui.wheel.listener;

/**
 * The Text provider interface for wheel items.
 */
public interface TextProvider {

  /**
   * This method should return the item text.
   *
   * @return item text.
   */
  String provideText();
}
