/*
 * Builds the team tab: a title bar whose action goes to TeamTitleBarListener, and a vertical
 * RecyclerView backed by a new TeamAdapter. openCreateTeam opens CreateTeamActivity from this
 * fragment's host activity.
 */
package com.dalralor.sports.main.team;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalralor.sports.BaseFragment;
import com.dalralor.sports.R;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.main.team.adapter.TeamAdapter;

public class TeamFragment extends BaseFragment {

    final void openCreateTeam() {
        // getActivity() is null while the fragment is detached, so the launch is skipped then
        // instead of failing.
        if (getActivity() != null) {
            CreateTeamActivity.launch(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_teams, container, false);

        return v;
    }

    private RecyclerView recyclerView;
    private TeamAdapter adapter;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TitleBar)view.findViewById(R.id.titlebar)).setup("我的主队", false, "创建主队", new TeamTitleBarListener(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        // LinearLayoutManager lays the teams out as a vertical list; a RecyclerView with no layout
        // manager shows no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new TeamAdapter();
        recyclerView.setAdapter(adapter);


    }
}
