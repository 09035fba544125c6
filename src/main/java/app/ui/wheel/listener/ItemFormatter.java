package app.ui.wheel.listener;

import androidx.annotation.NonNull;

/**
 * This interface is used to format item to string.
 *
 */
public interface ItemFormatter {
  /**
   * Callers must pass a non-null item, as the annotation requires.
   */
  String formatItem(@NonNull Object o);
}
