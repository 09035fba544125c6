/*
 * Marker extending ITemplateBridge, adding no methods of its own.
 */
package app.ui.template;

import com.selbelia.comp.module.ui.base.adapter.ITemplateBridge;

public interface TemplateHandler extends ITemplateBridge {

}
