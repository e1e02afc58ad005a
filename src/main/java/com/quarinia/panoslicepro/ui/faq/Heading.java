package com.quarinia.panoslicepro.ui.faq;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * A FAQ heading that opens to its answers.
 */
public class Heading extends ExpandableGroup<Content> {

    public Heading(String title, List<Content> items) {
        super(title, items);
    }
}
