/*
 * Tests a pull-to-refresh list by sending raw touch events straight to the view. show builds a
 * plain activity holding a PullToRefreshRecyclerView with thirty 40 px rows, enables both refresh
 * and load-more, and counts each listener call in refreshes and loads. drag sends a down, ten even
 * moves and an up, then runs the main looper so the view's posted work finishes. Each test reads
 * the header or footer label text to check the state the gesture left behind.
 */
package com.dalralor.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalralor.sports.common.widget.pullrefresh.OnRefreshListener;
import com.dalralor.sports.common.widget.pullrefresh.PullToRefreshRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** Pull down to refresh and pull up to load more, by touch. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    /**
     * Created fresh in show before each test, along with zeroed counters, since JUnit builds a new
     * test instance per test.
     */
    private PullToRefreshRecyclerView view;
    private int refreshes;
    private int loads;

    /** Thirty rows of 40 px, more than the screen holds. */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Thirty rows of 40 px make 1200 px of content.
         */
        @Override
        public int getItemCount() {
            return 30;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // A fixed 40 px height, so the content size does not depend on text measurement.
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }
    }

    @Before
    public void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PullToRefreshRecyclerView(activity, null);
        view.getContentView().setLayoutManager(new LinearLayoutManager(activity));
        view.getContentView().setAdapter(new Rows());
        // Both directions are switched on; the counters below record how often each fires.
        view.setRefreshEnable(true);
        view.setLoadMoreEnable(true);
        view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(view);
        // Runs the pending layout so the view has a size before any touch arrives.
        ShadowLooper.idleMainLooper();
        // Laid out; frames stop here, as Robolectric's animation runner never ends the footer's
        // self-restarting animation.
        ShadowChoreographer.setPaused(true);
    }

    /** A finger dragged from one height to another in steps, then lifted. */
    private void drag(float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        // The same down time is used for the whole gesture, with event times 10 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move covers a tenth of the distance; from 50 to 400 the finger moves 35 px per
            // step.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        // Runs the main-looper tasks due within the next 500 ms, so anything the view posts after
        // the up is done before the asserts.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private String header(int id) {
        return ((TextView) view.getHeaderView().getView().findViewById(id)).getText().toString();
    }

    private String footer() {
        return ((TextView) view.getFooterView().getView().findViewById(R.id.txt_loadMore)).getText().toString();
    }

    @Test
    public void aLongPullRefreshesAShortOneDoesNot() {
        // A 50 px pull stays under the refresh distance, while a 350 px pull passes it and fires
        // exactly one refresh.
        drag(50, 100);
        assertEquals(0, refreshes);
        assertEquals("下拉刷新", header(R.id.txt_title));
        drag(50, 400);
        assertEquals(1, refreshes);
        assertEquals("正在刷新", header(R.id.txt_title));
        long now = System.currentTimeMillis();
        // The refresh time label uses "MM-dd HH:mm" in the default locale and time zone.
        view.setLastRefreshTime(now);
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(now)), header(R.id.txt_refreshtime));
    }

    @Test
    public void aPullUpAtTheBottomLoadsMore() {
        // At the top of the list a pull up loads nothing; only after scrolling to the bottom does
        // the same drag call onLoadMore once.
        drag(400, 100);
        assertEquals(0, loads);
        view.getContentView().scrollTo(0, 10000);
        assertTrue(view.isAtBottom());
        drag(400, 100);
        assertEquals(1, loads);
        assertEquals("正在加载...", footer());
    }

    @Test
    public void withNoMoreDataTheFooterSaysSoInstead() {
        view.getContentView().scrollTo(0, 10000);
        // With no more data a pull up at the bottom calls no listener and the footer shows the
        // no-more-data text.
        view.setNoMoreData(true);
        drag(400, 100);
        assertEquals(0, loads);
        assertEquals("没有更多数据了", footer());
    }
}
