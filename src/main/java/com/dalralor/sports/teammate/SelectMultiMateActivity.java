/*
 * Lets the user pick several people, either from their friends list or from search results.
 * onCreate reads the TYPE extra, builds the title bar, search bar and list, then requests the
 * first page of friends. MultiMateLoadCallback and MultiMateSearchCallback fill users and call
 * resetSelections. MultiMateAdapter and MultiMateToggleListener read these package-private fields,
 * so the fields act as shared state.
 */
package com.dalralor.sports.teammate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.bean.User;
import com.dalralor.sports.common.widget.OnSearchListener;
import com.dalralor.sports.common.widget.SearchBar;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.network.NetHelper;
import com.android.volley.Request.Priority;
import com.dalralor.sports.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class SelectMultiMateActivity extends BaseActivity implements OnSearchListener {

	MultiMateAdapter adapter;
	List<User> users;
	/**
	 * Holds one flag per entry of users, in the same order; rows are looked up by their position
	 * in the list.
	 */
	List<Boolean> selections;
	int rowsPerPage;
	int curPage;

	private int type;
	private SearchBar searchBar;
	private RecyclerView recyclerView;

	/**
	 * Launches the screen with startActivityForResult. A type of 0 picks the coach title and hint,
	 * and any other value picks the team-member texts.
	 */
	public static void start(Activity activity, int type, int requestCode) {
		Intent intent = new Intent(activity, SelectMultiMateActivity.class);
		intent.putExtra("TYPE", type);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra defaults to 0, the coach variant.
		type = getIntent().getIntExtra("TYPE", 0);

		setContentView(R.layout.activity_multi_mate);

		initViews();

		loadFriends();
	}

	private void initViews() {
		TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setup(type == 0 ? "选择教练" : "选择队员", true, null, new MultiMateBackListener(
				this));

		searchBar = (SearchBar) findViewById(R.id.searchbar);
		searchBar.setSearchListener(this);
		searchBar.setHintText("请输入" + (type == 0 ? "教练" : "队员") + "的名字");

		recyclerView = (RecyclerView) findViewById(R.id.list_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new MultiMateAdapter(this, this);
		recyclerView.setAdapter(adapter);
	}


	private void loadFriends() {
		// Each call asks for page 1; the callback then overwrites curPage with the page the server
		// reports.
		curPage = 1;
		showLoading("正在加载");

		NetHelper netHelper = new NetHelper("https://api.teamapp.example/user/loadMyFriends.do",
				"currPage", "" + curPage, "ticket", AppPrefs.getString("TICKET"));
		netHelper.request(new MultiMateLoadCallback(this), getTag(),
				Priority.LOW);
	}

	@Override
	public void onSearch(String words) {
		// MultiMateSearchCallback replaces the whole list with the results. No loading indicator
		// is shown for a search.
		NetHelper netHelper = new NetHelper("https://api.teamapp.example/user/searchUser.do", "word",
				words, "ticket", AppPrefs.getString("TICKET"));
		netHelper.request(new MultiMateSearchCallback(this), getTag(),
				Priority.LOW);

	}

	@Override
	public String getTag() {
		return "SelectTeamLeaderActivity";
	}

	// One unselected flag per loaded user
	final void resetSelections() {
		// Clearing and refilling reuses the existing list, so three users give [false, false,
		// false]. When users is null the flags stay empty, which matches the zero rows that
		// getItemCount reports.
		if (selections != null) {
			selections.clear();
		}
		if (users != null) {
			if (selections == null) {
				selections = new ArrayList<>(users.size());
			}
			int size = users.size();
			for (int i = 0; i < size; i++) {
				selections.add(false);
			}
		}
	}
}
