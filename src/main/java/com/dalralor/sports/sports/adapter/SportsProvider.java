package com.dalralor.sports.sports.adapter;

import com.dalralor.sports.perfect.bean.Sports;

/**
 * Data source that lets the sports adapters read items and counts and report selection changes.
 */
public interface SportsProvider {

    Sports getItem(int position);

    void setSelected(int position, Sports sport);

    int getCount();
}
