// Stand-in for com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder (expandablerecyclerview, served only for the old support library): a group row that opens/closes on click.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    public interface OnGroupClickListener {
        void onGroupClick(int flatPosition);
    }

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    /** Clicks on the row go to the listener (the adapter toggles the group). */
    public void setOnGroupClickListener(OnGroupClickListener listener) {
        itemView.setOnClickListener(v -> listener.onGroupClick(getAdapterPosition()));
    }

    /** Called when the group opens. */
    public void expand() {
    }

    /** Called when the group closes. */
    public void collapse() {
    }
}
