/*
 * Abstract class that adds no members of its own beyond implementing StringCallback.
 */
package app.ui.model;

import app.net.callback.StringCallback;

public abstract class ModelItem implements StringCallback {
}
