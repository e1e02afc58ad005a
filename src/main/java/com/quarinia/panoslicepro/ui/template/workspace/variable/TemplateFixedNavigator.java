/*
 * Declares an empty interface; implementers take on no methods.
 */
package com.quarinia.panoslicepro.ui.template.workspace.variable;

public interface TemplateFixedNavigator {
}
