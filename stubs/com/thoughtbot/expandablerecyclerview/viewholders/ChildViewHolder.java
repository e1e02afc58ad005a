// Stand-in for com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder (expandablerecyclerview, served only for the old support library): a row under an open group.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
