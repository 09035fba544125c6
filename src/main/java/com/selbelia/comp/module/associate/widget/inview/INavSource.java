/*
 * Declares an interface with no members to implement.
 */
package com.selbelia.comp.module.associate.widget.inview;

public interface INavSource {
}
