package com.dalralor.sports.common.widget;

import android.app.Fragment;
import android.os.Bundle;

/**
 * One tab of a FragmentTabHost: its tag, the fragment it shows and, once made, that fragment.
 */
class TabInfo {

    final String tag;

    final Class<?> fragmentClass;

    final Bundle args;

    /**
     * Null until found at addTab or made on the first switch to the tab, then reused.
     */
    Fragment fragment;

    TabInfo(String tag, Class<?> fragmentClass, Bundle args) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
