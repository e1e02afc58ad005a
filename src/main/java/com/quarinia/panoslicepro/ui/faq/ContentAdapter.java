package com.quarinia.panoslicepro.ui.faq;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quarinia.panoslicepro.R;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ list: heading rows that open to their answers.
 */
public class ContentAdapter extends ExpandableRecyclerViewAdapter<HeadingViewHolder, ContentViewHolder> {

    public ContentAdapter(List<Heading> groups) {
        super(groups);
    }

    /**
     * Redraws the list; the headings an adapter shows are fixed when it is built, so the screen
     * puts a new adapter on the filtered list.
     */
    public void filterList(ArrayList<Heading> filteredList) {
        notifyDataSetChanged();
    }

    @Override
    public HeadingViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new HeadingViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_faq_heading, parent, false));
    }

    @Override
    public ContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_faq_content, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(HeadingViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.bind((Heading) group);
    }

    @Override
    public void onBindChildViewHolder(ContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        holder.bind((Content) group.getItems().get(childIndex));
    }
}
