/*
 * Next-button handler for the nickname screen. It reads the nickname field and shows a toast and
 * stops when StringUtils.isEmpty reports it empty; otherwise it submits the text unchanged.
 */
package com.dalralor.sports.regist;

import android.view.View;

import com.dalralor.sports.common.ClickListener;
import com.dalralor.sports.util.StringUtils;

class NickNameClickListener extends ClickListener {
    final EditNickNameActivity activity;

    NickNameClickListener(EditNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        String nickName = activity.nickInput.getText().toString();
        if (StringUtils.isEmpty(nickName)) {
            activity.showToast("昵称不能为空");
            return;
        }
        activity.submitNickName(nickName);
    }

}
