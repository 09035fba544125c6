/*
 * Empty marker interface that declares no methods or constants at all.
 */
package app.ui.template;

public interface TemplateTag {

}
