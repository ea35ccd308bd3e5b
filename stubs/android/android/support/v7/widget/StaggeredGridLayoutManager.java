// Stand-in for android.support.v7.widget.StaggeredGridLayoutManager (Android support library),
// written for this project: vertical only, each item goes into the currently shortest column.
package android.support.v7.widget;

import java.util.Arrays;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    private final int spans;
    private int[] columnOf = new int[0];

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        if (orientation != VERTICAL) {
            throw new UnsupportedOperationException("only VERTICAL is supported");
        }
        spans = spanCount;
    }

    public int getSpanCount() {
        return spans;
    }

    @Override
    int measure(int width) {
        frames.clear();
        int n = count();
        columnOf = new int[n];
        int[] heights = new int[spans];
        int cellWidth = width / spans;
        for (int i = 0; i < n; i++) {
            int col = 0;
            for (int c = 1; c < spans; c++) {
                if (heights[c] < heights[col]) {
                    col = c;
                }
            }
            columnOf[i] = col;
            heights[col] += cell(i, col * cellWidth, heights[col], cellWidth);
        }
        int max = 0;
        for (int h : heights) {
            max = Math.max(max, h);
        }
        return max;
    }

    public int[] findFirstVisibleItemPositions(int[] into) {
        return find(into, true);
    }

    public int[] findLastVisibleItemPositions(int[] into) {
        return find(into, false);
    }

    private int[] find(int[] into, boolean first) {
        // This stub replaces an array shorter than the span count with a new one, unlike the
        // support library, which throws IllegalArgumentException for it.
        int[] out = into != null && into.length >= spans ? into : new int[spans];
        Arrays.fill(out, 0, spans, -1);
        int n = Math.min(count(), columnOf.length);
        for (int i = 0; i < n; i++) {
            if (visible(i) && (!first || out[columnOf[i]] == -1)) {
                out[columnOf[i]] = i;
            }
        }
        return out;
    }
}
