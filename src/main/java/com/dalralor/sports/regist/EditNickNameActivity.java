/*
 * Screen shown after registration, where the user enters a nickname. The next button's
 * NickNameClickListener checks the field and calls submitNickName, which posts the name with the
 * ticket saved at registration. NickNameCallback then moves on to GenderAndAgeActivity or shows
 * the server message.
 */
package com.dalralor.sports.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.common.ClickListener;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.common.widget.YLEditText;
import com.dalralor.sports.network.NetHelper;
import com.android.volley.Request.Priority;
import com.dalralor.sports.util.AppPrefs;

public class EditNickNameActivity extends BaseActivity {
    YLEditText nickInput;

    public static void start(Activity context) {
        Intent intent = new Intent(context, EditNickNameActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup("输入昵称", false, null, null);

        nickInput = (YLEditText) findViewById(R.id.nick_input);
        ClickListener clickListener = new NickNameClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(clickListener);
    }

    final void submitNickName(String name) {
        // The ticket comes from the TICKET preference that RegisterCallback stores when
        // registration succeeds.
        NetHelper netHelper = new NetHelper("https://api.app.example/user/editUserName.do", "name", name, "ticket", AppPrefs.getString("TICKET"));
        netHelper.request(new NickNameCallback(this), "EditNickNameActivity", Priority.LOW);
    }

    @Override
    public String getPageName() {
        return "EditNickNameActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YLApplication.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        // initViews needs the layout set on the line above; otherwise its findViewById lookups
        // return null.
        initViews();
    }

}
