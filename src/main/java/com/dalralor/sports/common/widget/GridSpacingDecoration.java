package com.dalralor.sports.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a grid: the edge dimension at the left and right of the grid, the spacing
 * dimension between columns and between rows.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int edge;
    private final int spacing;

    public GridSpacingDecoration(Context context, int spanCount, int edgeDimenRes, int spacingDimenRes) {
        this.spanCount = spanCount;
        this.edge = context.getResources().getDimensionPixelSize(edgeDimenRes);
        this.spacing = context.getResources().getDimensionPixelSize(spacingDimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes every item takes one span; position 7 with spanCount 3 is column 1.
        int column = position % spanCount;
        // With spanCount 3, edge 16 and spacing 8, the columns get left/right 16/4, 4/4 and 4/16
        // px.
        outRect.left = column == 0 ? edge : spacing / 2;
        outRect.right = column == spanCount - 1 ? edge : spacing / 2;
        // Only the first row has no top gap; each later row gets the full spacing above it, and
        // nothing goes below.
        outRect.top = position < spanCount ? 0 : spacing;
        outRect.bottom = 0;
    }
}
