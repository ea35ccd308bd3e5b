// Stand-in for android.support.v7.widget.LinearLayoutManager (Android support library), written
// for this project: a vertical list, laid out as a grid of one column.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    int spans = 1;

    public LinearLayoutManager(Context context) {
    }

    @Override
    int measure(int width) {
        frames.clear();
        int cellWidth = width / spans;
        int top = 0;
        int row = 0;
        // Every position gets a cell on each measure, whereas the real manager lays out only the
        // items that fit in view.
        for (int i = 0; i < count(); i++) {
            int col = i % spans;
            if (col == 0) {
                top += row;
                row = 0;
            }
            row = Math.max(row, cell(i, col * cellWidth, top, cellWidth));
        }
        return top + row;
    }

    public int findFirstVisibleItemPosition() {
        for (int i = 0; i < count(); i++) {
            if (visible(i)) {
                return i;
            }
        }
        return -1;
    }

    public int findLastVisibleItemPosition() {
        for (int i = count() - 1; i >= 0; i--) {
            if (visible(i)) {
                return i;
            }
        }
        return -1;
    }
}
