package com.dalralor.sports.common.widget;

/**
 * Actions of a TitleBar: which is 0 for the back arrow and 1 for the right-hand text.
 */
public interface OnBackListener {

    /**
     * Called for both actions, so check which before going back.
     */
    void onBack(int which);
}
