/*
 * Lets the user choose a team leader, either by tapping a friend or search result or by typing a
 * name and confirming. Either way the chosen User goes back to the caller in the RESULT extra with
 * RESULT_OK; a typed name yields a User with only its name set. onCreate builds the views and
 * loads the first page of friends. LeaderLoadCallback and LeaderSearchCallback then write users
 * and refresh LeaderAdapter.
 */
package com.dalralor.sports.teammate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.bean.User;
import com.dalralor.sports.common.widget.OnSearchListener;
import com.dalralor.sports.common.widget.SearchBar;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.network.NetHelper;
import com.android.volley.Request.Priority;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.StringUtils;

import java.util.List;

public class SelectTeamLeaderActivity extends BaseActivity implements OnSearchListener {

	LeaderAdapter adapter;
	/**
	 * The callbacks write this list and the adapter reads it. It stays null until the first
	 * successful response.
	 */
	List<User> users;
	int rowsPerPage;
	int curPage;

	private SearchBar searchBar;
	private RecyclerView recyclerView;
	private EditText nameInput;

	public static void start(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, SelectTeamLeaderActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the multi-select layout, so that layout must contain the name input and the
		// confirm button that initViews looks up.
		setContentView(R.layout.activity_multi_mate);

		initViews();

		loadFriends();
	}

	private void initViews() {
		TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setup("选择队长", true, null, new LeaderBackListener(this));

		searchBar = (SearchBar) findViewById(R.id.searchbar);
		searchBar.setSearchListener(this);
		searchBar.setHintText("请输入队长的名字");

		recyclerView = (RecyclerView) findViewById(R.id.list_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new LeaderAdapter(this, this);
		recyclerView.setAdapter(adapter);

		nameInput = (EditText) findViewById(R.id.name_input);
		nameInput.setOnEditorActionListener(new LeaderEditorActionListener(
				this));

		findViewById(R.id.btn_confirm).setOnClickListener(new LeaderSubmitListener(this));
	}
	/**
	 * Shared by the confirm button and the keyboard's Done action. An input that
	 * StringUtils.isEmpty rejects shows a toast and keeps the screen open.
	 */
	final void submitName() {
		String str = nameInput.getText().toString();
		if (StringUtils.isEmpty(str)) {
			showToast("名字不能为空");
		} else {
			User user = new User();
			user.setName(nameInput.getText().toString());
			Intent intent = new Intent();
			intent.putExtra("RESULT", user);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	private void loadFriends() {
		// Each call asks for page 1; LeaderLoadCallback then sets curPage from the response.
		curPage = 1;
		showLoading("正在加载");

		NetHelper netHelper = new NetHelper("https://api.teamapp.example/user/loadMyFriends.do",
				"currPage", "" + curPage, "ticket", AppPrefs.getString("TICKET"));
		netHelper.request(new LeaderLoadCallback(this), getTag(),
				Priority.LOW);
	}

	@Override
	public void onSearch(String words) {
		// LeaderSearchCallback replaces the whole list with the results. No loading indicator is
		// shown for a search.
		NetHelper netHelper = new NetHelper("https://api.teamapp.example/user/searchUser.do", "word",
				words, "ticket", AppPrefs.getString("TICKET"));
		netHelper.request(new LeaderSearchCallback(this), getTag(),
				Priority.LOW);

	}

	@Override
	public String getTag() {
		return "SelectTeamLeaderActivity";
	}

}
