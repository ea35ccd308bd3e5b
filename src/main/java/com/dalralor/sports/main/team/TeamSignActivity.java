/*
 * Edits a team sign for a caller that started this screen with launch. The current sign arrives as
 * INTENT_SIGN and fills the field. The title bar's confirm action goes to TeamSignTitleListener.
 * TeamSignWatcher and TeamSignEditorActionListener use the package-private signEdit and hintView.
 */
package com.dalralor.sports.main.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.util.StringUtils;

public class TeamSignActivity extends BaseActivity {

    /**
     * The screen is started for a result, so the caller gets the outcome in onActivityResult under
     * the requestCode it passed. CreateTeamActivity passes 5 and reads RESULT_SIGN.
     */
    public static void launch(Activity activity, int requestCode, String sign) {
        Intent i = new Intent(activity, TeamSignActivity.class);
        i.putExtra("INTENT_SIGN", sign);
        activity.startActivityForResult(i, requestCode);
    }

    EditText signEdit;

    TextView hintView;

    private void initViews() {
        TitleBar titleBar = (TitleBar) this.findViewById(R.id.titlebar);
        titleBar.setup("团队签名", true, "确定", new TeamSignTitleListener(this));
        signEdit = (EditText) this.findViewById(R.id.text_sign_edit);
        TeamSignWatcher watcher = new TeamSignWatcher(this);
        signEdit.addTextChangedListener(watcher);
        signEdit.setOnEditorActionListener(new TeamSignEditorActionListener(this));
        hintView = (TextView) this.findViewById(R.id.sign_hint);
        String initSign = getIntent().getStringExtra("INTENT_SIGN");
        // Only a non-empty sign is copied in; otherwise the field keeps whatever the layout gives
        // it.
        if (!StringUtils.isEmpty(initSign)) {
            signEdit.setText(initSign);
            // Puts the cursor at the end of the sign.
            signEdit.setSelection(initSign.length());
        }
    }

    @Override
    public String getPageName() {
        return "TeamSignActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_team_sign);
        initViews();
    }

}
