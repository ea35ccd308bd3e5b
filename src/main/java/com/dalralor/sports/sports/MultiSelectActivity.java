/*
 * Screen where the user picks any number of sports. onCreate wires the title bar, the back and
 * submit views and a four-column grid, then requests the sport types, and MultiLoadSportsCallback
 * fills the sports list. The activity is the adapter's SportsProvider, so each item tap flips a
 * Sports object and reports it through setSelected, which keeps selectedTypes in step. Submitting
 * sends the codes as one comma-separated string.
 */
package com.dalralor.sports.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LogUtil;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.network.NetHelper;
import com.android.volley.Request.Priority;
import com.dalralor.sports.perfect.bean.Sports;
import com.dalralor.sports.sports.adapter.MultiSportsAdapter;
import com.dalralor.sports.sports.adapter.SportsProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiSelectActivity extends BaseActivity implements SportsProvider {

    private RecyclerView recyclerView;
    MultiSportsAdapter adapter;
    List<Sports> sports;
    /**
     * Codes of the toggled-on sports in tap order, created in onCreate.
     */
    private List<Integer> selectedTypes;

    public static void start(Activity context) {
        context.startActivity(new Intent(context, MultiSelectActivity.class));
    }

    private void selectType(int code) {
        selectedTypes.add(code);
    }

    /**
     * Removes only the first matching code, matching selectType's one entry per toggle-on.
     */
    private void deselectType(int code) {
        Iterator<Integer> itr = selectedTypes.iterator();
        while (itr.hasNext()) {
            int val = itr.next();
            if (code == val) {
                itr.remove();
                break;
            }
        }
    }

    private void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.tb_title);
        // The right-hand title action skips selection and opens the main screen.
        titleBar.setup("我的资料", false, "跳过", new SkipListener(this));
    }

    private void initRecyclerView() {
        findViewById(R.id.tv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.tv_submit).setOnClickListener(new SubmitClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        // The activity is passed twice: as the context for inflating items and as the provider of
        // their data.
        adapter = new MultiSportsAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    private void loadSports() {
        showLoading("卖力加载中");
        NetHelper netHelper = new NetHelper("https://api.app.example/sport/loadSportTypes.do", "ticket", AppPrefs.getString("TICKET"));
        netHelper.request(new MultiLoadSportsCallback(this), getTag(), Priority.LOW);
    }

    final void submit() {
        if (selectedTypes == null || selectedTypes.size() == 0) {
            showToast("请至少选择一项运动");
        } else {
            // Codes [3, 7, 12] build "3,7,12,"; the substring below drops the trailing comma,
            // giving "3,7,12". The non-empty check guarantees a comma to drop.
            StringBuilder typeBuilder = new StringBuilder();
            for (Integer code : selectedTypes) {
                typeBuilder.append(code).append(',');
            }
            LogUtil.info(getTag(), "complete, type:" + typeBuilder.toString());
            NetHelper netHelper = new NetHelper("https://api.app.example/user/editSportsType.do",
                    "types", typeBuilder.substring(0, typeBuilder.length() - 1),
                    "ticket", AppPrefs.getString("TICKET"));
            netHelper.request(new EditSportsCallback(this), getTag(), Priority.LOW);
        }
    }

    @Override
    public Sports getItem(int position) {
        // Returns null while no list is loaded; getCount is zero then, so no items are bound.
        return sports != null ? sports.get(position) : null;
    }

    @Override
    public void setSelected(int position, Sports sport) {
        // Called after the item's flag has been flipped, so the new state decides whether the code
        // is added or removed.
        if (sport.isSelected()) {
            selectType(sport.getCode());
        } else {
            deselectType(sport.getCode());
        }
    }

    @Override
    public String getTag() {
        return "MultiSelectActivity";
    }

    @Override
    public int getCount() {
        return sports != null ? sports.size() : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_multi_select);

        initTitleBar();
        initRecyclerView();
        selectedTypes = new ArrayList<Integer>();

        loadSports();
    }
}
