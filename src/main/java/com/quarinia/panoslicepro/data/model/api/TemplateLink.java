package com.quarinia.panoslicepro.data.model.api;

/**
 * The "links" block of a template page. Paging reads TemplateMeta, nothing reads these links.
 */
public class TemplateLink {
}
