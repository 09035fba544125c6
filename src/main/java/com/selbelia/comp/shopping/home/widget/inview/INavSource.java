/*
 * Empty marker interface with no members to implement.
 */
package com.selbelia.comp.shopping.home.widget.inview;

public interface INavSource {
}
