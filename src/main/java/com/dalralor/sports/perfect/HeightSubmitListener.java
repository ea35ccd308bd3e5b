package com.dalralor.sports.perfect;

import android.view.View;

import com.dalralor.sports.common.ClickListener;
import com.dalralor.sports.network.NetHelper;
import com.android.volley.Request.Priority;
import com.dalralor.sports.util.AppPrefs;

/**
 * Submits the height at the wheel's current index to the editHeight endpoint, with the ticket
 * stored in AppPrefs, at low priority. HeightResponseListener decides what follows.
 */
class HeightSubmitListener extends ClickListener {

    final HeightActivity activity;

    HeightSubmitListener(HeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        // The wheel index maps directly into heights, so index 72 yields "172 cm" and the value
        // sent is "172".
        String height = activity.heights[activity.heightWheel.getCurrentItem()];
        // Only the number is sent, without the unit or the space before it.
        String heightValue = height.substring(0, height.length() - 2).trim();
        new NetHelper("https://api.fitapp.example/user/editHeight.do", "height", heightValue, "ticket", AppPrefs.getString("TICKET"))
                .request(new HeightResponseListener(this), "HeightActivity", Priority.LOW);
    }
}
