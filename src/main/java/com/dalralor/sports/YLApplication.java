package com.dalralor.sports;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import com.dalralor.sports.network.oss.OssTokenProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the screen size, the OSS token provider and the activities that
 * registered themselves, so a flow can close them all at once.
 */
public class YLApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null until the application has been created.
     */
    private static YLApplication instance;

    /**
     * Screens join this list by calling addActivity themselves; only those are finished by
     * clearActivities.
     */
    private final List<Activity> activities = new ArrayList<>();

    public int screenWidth;

    public int screenHeight;

    public int statusBarHeight;

    public OssTokenProvider ossTokenProvider;

    public static YLApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // If the platform has no status_bar_height dimension, the id is 0 and statusBarHeight
        // stays 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(id);
        }
        ossTokenProvider = new OssTokenProvider();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered activity and forgets them.
     */
    public void clearActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared once after the loop, so the loop never changes the list it walks.
        activities.clear();
    }
}
