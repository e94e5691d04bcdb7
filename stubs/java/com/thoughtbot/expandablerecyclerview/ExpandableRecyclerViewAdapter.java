/*
 * Maps flat positions onto groups and children through one expanded flag per group, walking the
 * groups from the first on each lookup.
 */
package com.thoughtbot.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Stand-in for thoughtbot's ExpandableRecyclerViewAdapter (com.thoughtbot:expandablerecyclerview;
 * the served 1.0 is built on the old support RecyclerView), on the androidx RecyclerView. The list
 * shows every group's row, and under an expanded group one row per child item. Groups start
 * collapsed; a click on a group row toggles it. Positions given to the bind methods are flat list
 * positions.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int GROUP = 2;
    private static final int CHILD = 1;

    private final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHILD) {
            return onCreateChildViewHolder(parent, viewType);
        }
        final GVH holder = onCreateGroupViewHolder(parent, viewType);
        // The click is wired on the row view here; thoughtbot's GroupViewHolder handles its own
        // click and gets expand() and collapse() calls, which this stub never makes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    toggle(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    /** Group index and child index (-1 for the group's own row) of a flat position. */
    private int[] locate(int position) {
        int flat = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (position == flat) {
                return new int[]{i, -1};
            }
            int children = expanded[i] ? groups.get(i).getItemCount() : 0;
            if (position <= flat + children) {
                return new int[]{i, position - flat - 1};
            }
            flat += 1 + children;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    /**
     * Only the child rows are inserted or removed; thoughtbot's adapter also refreshes the group
     * row with notifyItemChanged.
     */
    private void toggle(int groupPosition) {
        int group = locate(groupPosition)[0];
        int children = groups.get(group).getItemCount();
        expanded[group] = !expanded[group];
        if (expanded[group]) {
            notifyItemRangeInserted(groupPosition + 1, children);
        } else {
            notifyItemRangeRemoved(groupPosition + 1, children);
        }
    }
}
