/*
 * Gson fills the templates, the paging meta and the links block from one reply. Any part the reply
 * lacks reads as null.
 */
package com.quarinia.panoslicepro.data.model.api;

import java.util.List;

/**
 * A page of templates.
 */
public class TemplateListResponse {

    private List<TemplateItem> data;

    private TemplateMeta meta;

    private TemplateLink links;

    public List<TemplateItem> getData() {
        return data;
    }

    public TemplateMeta getMeta() {
        return meta;
    }

    public TemplateLink getLinks() {
        return links;
    }
}
