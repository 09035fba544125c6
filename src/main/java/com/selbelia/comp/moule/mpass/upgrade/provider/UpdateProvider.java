/*
 * Subclasses FileProvider without adding or overriding any behavior, giving it a distinct class
 * name.
 */
package com.selbelia.comp.moule.mpass.upgrade.provider;

import androidx.core.content.FileProvider;

public class UpdateProvider extends FileProvider
{
}
