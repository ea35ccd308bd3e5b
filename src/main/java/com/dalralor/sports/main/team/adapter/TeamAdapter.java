/*
 * A RecyclerView adapter that reports zero items, so the list shows nothing and never asks it to
 * create or bind a row.
 */
package com.dalralor.sports.main.team.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The team list; it holds no teams yet.
 */
public class TeamAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
