/*
 * Screen for choosing exactly one sport, started for a result. onCreate wires the title, a submit
 * view and a four-column grid, then loads sport types through SingleLoadSportsCallback, which
 * writes the list into the sports field. SingleSportsAdapter tracks the tapped position itself, so
 * setSelected here does nothing. confirm reads that position back and returns the matching Sports
 * under the "SPORTS" extra with RESULT_OK.
 */
package com.dalralor.sports.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.network.NetHelper;
import com.android.volley.Request.Priority;
import com.dalralor.sports.perfect.bean.Sports;
import com.dalralor.sports.sports.adapter.SingleSportsAdapter;
import com.dalralor.sports.sports.adapter.SportsProvider;

import java.util.List;

/**
 * 选择运动类型
 * <p>
 * Screen for picking one sport; the choice goes back to the caller as an activity result.
 */
public class SingleSelectActivity extends BaseActivity implements SportsProvider {

    private RecyclerView recyclerView;
    SingleSportsAdapter adapter;
    List<Sports> sports;

    /**
     * The caller receives the chosen Sports in onActivityResult under the given request code.
     */
    public static void start(Activity context, int reqCode) {
        context.startActivityForResult(new Intent(context, SingleSelectActivity.class), reqCode);
    }

    private void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.tb_title);
        titleBar.setup("选择运动", false, null, null);
    }

    private void initRecyclerView() {
        findViewById(R.id.tv_submit).setOnClickListener(new ConfirmClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        adapter = new SingleSportsAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    private void loadSports() {
        showLoading("卖力加载中");
        NetHelper netHelper = new NetHelper("https://api.app.example/sport/loadSportTypes.do", "ticket", AppPrefs.getString("TICKET"));
        netHelper.request(new SingleLoadSportsCallback(this), getTag(), Priority.LOW);
    }

    final void confirm() {
        int position = adapter.getSelectedPosition();
        // -1 is the adapter's starting value, meaning no item has been tapped yet.
        if (position == -1) {
            showToast("请选择一项运动");
        } else {
            // The position comes from the adapter built over this same list, so it indexes sports
            // directly.
            Sports s = sports.get(position);
            Intent intent = new Intent();
            // The Sports object goes into the intent as an extra, so its type must be one an
            // intent can carry.
            intent.putExtra("SPORTS", s);
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public Sports getItem(int position) {
        return sports != null ? sports.get(position) : null;
    }

    /**
     * Left empty because the single adapter keeps its own selectedPosition instead of reporting
     * taps here.
     */
    @Override
    public void setSelected(int position, Sports sport) {

    }

    @Override
    public String getTag() {
        return "SelectTeamLeaderActivity";
    }

    @Override
    public int getCount() {
        return sports != null ? sports.size() : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sports);

        initTitleBar();
        initRecyclerView();
        loadSports();
    }
}
