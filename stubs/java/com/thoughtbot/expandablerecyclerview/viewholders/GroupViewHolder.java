package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for thoughtbot's GroupViewHolder (com.thoughtbot:expandablerecyclerview; the served 1.0
 * is built on the old support RecyclerView): the row of a group; a click on it expands or
 * collapses the group.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }
}
