/*
 * Extends ITemplateBridge and adds no members of its own.
 */
package com.selbelia.comp.module.associate.widget.inview;

import com.selbelia.comp.module.ui.base.adapter.ITemplateBridge;

public interface IAssociateBridge extends ITemplateBridge {
}
