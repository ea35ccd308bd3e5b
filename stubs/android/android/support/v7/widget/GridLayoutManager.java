// Stand-in for android.support.v7.widget.GridLayoutManager (Android support library), written for
// this project: rows of spanCount equal-width cells, each row as high as its tallest cell.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // Unlike the support library, which throws, a span count below 1 is not refused here.
        spans = spanCount;
    }
}
