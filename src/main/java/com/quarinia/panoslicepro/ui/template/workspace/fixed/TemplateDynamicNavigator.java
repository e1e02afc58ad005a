package com.quarinia.panoslicepro.ui.template.workspace.fixed;

/**
 * Declares no methods. TemplateFixedViewModel is typed on TemplateFixedNavigator instead.
 */
public interface TemplateDynamicNavigator {
}
