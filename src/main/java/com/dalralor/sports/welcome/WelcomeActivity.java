package com.dalralor.sports.welcome;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;

public class WelcomeActivity extends BaseActivity {
    private ViewPager pager;
    private WelcomePagerAdapter adapter;
    private SkipRunnable skipRunnable;

    @Override
    public String getPageName() {
        return "WelcomeActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        pager = (ViewPager) findViewById(R.id.pager);
        // Keeps one page on each side of the current one built off screen.
        pager.setOffscreenPageLimit(1);
        adapter = new WelcomePagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new WelcomePageChangeListener(this));
        // After a fixed 3000 ms delay (2000 + 1000) the splash is left for login or main, whatever
        // page the pager shows; a splash closed before then leaves nothing behind.
        skipRunnable = new SkipRunnable(this);
        pager.postDelayed(skipRunnable, 2000 + 1000);
    }

    @Override
    protected void onDestroy() {
        pager.removeCallbacks(skipRunnable);
        super.onDestroy();
    }
}
