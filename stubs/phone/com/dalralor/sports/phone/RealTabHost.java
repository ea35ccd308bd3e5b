// Part of the phone stand-in, written for this project: Robolectric's own shadow of TabHost puts
// each tab's indicator on the TabHost instead of its TabWidget and wires no tap, and its shadow of
// TabSpec keeps the indicator to itself. These shadows, named in robolectric.properties, have no
// members, so the framework's own TabHost and TabSpec run, as on a phone, in the tests and the
// phone alike.
package com.dalralor.sports.phone;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
