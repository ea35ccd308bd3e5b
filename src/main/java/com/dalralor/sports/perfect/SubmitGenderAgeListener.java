/*
 * Next-button handler for the first step: it reads the age under the wheel and the chosen gender.
 * It posts them with the stored ticket to the editSexAge endpoint at low priority.
 * GenderAgeResponseListener handles the reply.
 */
package com.dalralor.sports.perfect;

import android.view.View;

import com.dalralor.sports.common.ClickListener;
import com.dalralor.sports.network.NetHelper;
import com.android.volley.Request.Priority;
import com.dalralor.sports.util.AppPrefs;

class SubmitGenderAgeListener extends ClickListener {

    final GenderAndAgeActivity activity;

    SubmitGenderAgeListener(GenderAndAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        String age = activity.ages[activity.ageWheel.getCurrentItem()];
        // Removing the last character and trimming turns "18 岁" into "18", so only the number is
        // sent.
        String ageValue = age.substring(0, age.length() - 1).trim();
        // sex may be sent as 0 when nothing was chosen; age is the number alone.
        new NetHelper("https://api.fitapp.example/user/editSexAge.do", "sex", String.valueOf(activity.gender), "age", ageValue, "ticket", AppPrefs.getString("TICKET"))
                .request(new GenderAgeResponseListener(this), "GenderAndAgeActivity", Priority.LOW);
    }
}
