/*
 * Converts dp to pixels at the app's screen density, rounding to the nearest pixel: 10 dp at
 * density 1.5 gives 15.5, which truncates to 15.
 */
package com.dalralor.sports.util;

import com.dalralor.sports.YLApplication;

public class DisplayUtil {

    public static int dpToPx(float dp) {
        return (int) (dp * YLApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
