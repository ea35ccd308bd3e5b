package com.dalralor.sports.perfect;

import android.view.View;

import com.dalralor.sports.common.ClickListener;
import com.dalralor.sports.network.NetHelper;
import com.dalralor.sports.network.volley.r;
import com.dalralor.sports.util.AppPrefs;

class HeightSubmitListener extends ClickListener {

    final HeightActivity activity;

    HeightSubmitListener(HeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        String height = activity.heights[activity.heightWheel.getCurrentItem()];
        String heightValue = height.substring(0, height.length() - 2);
        // height is sent as the number with its trailing space.
        new NetHelper("https://api.fitapp.example/user/editHeight.do", "height", heightValue, "ticket", AppPrefs.getString("TICKET"))
                .request(new HeightResponseListener(this), "HeightActivity", r.LOW);
    }
}
