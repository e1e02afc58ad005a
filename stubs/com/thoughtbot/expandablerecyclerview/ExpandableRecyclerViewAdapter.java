// Stand-in for com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter (expandablerecyclerview, served only for the old support library): a list of groups whose children show while the group is open.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int GROUP = 2, CHILD = 1;

    protected final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    /** {group index, child index or -1 for the group row} of a list position. */
    private int[] locate(int flatPosition) {
        int pos = flatPosition;
        for (int g = 0; g < groups.size(); g++) {
            if (pos == 0) {
                return new int[]{g, -1};
            }
            pos--;
            int children = expanded[g] ? groups.get(g).getItemCount() : 0;
            if (pos < children) {
                return new int[]{g, pos};
            }
            pos -= children;
        }
        throw new IndexOutOfBoundsException("position " + flatPosition);
    }

    @Override
    public int getItemCount() {
        int count = groups.size();
        for (int g = 0; g < groups.size(); g++) {
            count += expanded[g] ? groups.get(g).getItemCount() : 0;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(position -> toggle(holder, position));
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, groups.get(at[0]));
        } else {
            onBindChildViewHolder((CVH) holder, position, groups.get(at[0]), at[1]);
        }
    }

    /** Opens a closed group (its children appear under it) or closes an open one. */
    private void toggle(GVH holder, int flatPosition) {
        if (flatPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int g = locate(flatPosition)[0];
        int children = groups.get(g).getItemCount();
        expanded[g] = !expanded[g];
        if (expanded[g]) {
            notifyItemRangeInserted(flatPosition + 1, children);
            holder.expand();
        } else {
            notifyItemRangeRemoved(flatPosition + 1, children);
            holder.collapse();
        }
    }
}
