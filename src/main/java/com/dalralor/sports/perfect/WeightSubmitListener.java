package com.dalralor.sports.perfect;

import android.view.View;

import com.dalralor.sports.common.ClickListener;
import com.dalralor.sports.network.NetHelper;
import com.android.volley.Request.Priority;
import com.dalralor.sports.util.AppPrefs;

/**
 * Posts the weight at the wheel's current index, with the ticket stored in AppPrefs, to the
 * editWeight endpoint at low priority. WeightResponseListener handles the outcome.
 */
class WeightSubmitListener extends ClickListener {

    final WeightActivity activity;

    WeightSubmitListener(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        // Index and weights align, so index 30 reads "65 kg" and "65" is sent once the unit and
        // space are removed.
        String weight = activity.weights[activity.weightWheel.getCurrentItem()];
        // Only the number is sent, without the unit or the space before it.
        String weightValue = weight.substring(0, weight.length() - 2).trim();
        new NetHelper("https://api.fitapp.example/user/editWeight.do", "weight", weightValue, "ticket", AppPrefs.getString("TICKET"))
                .request(new WeightResponseListener(this), "WeightActivity", Priority.LOW);
    }
}
