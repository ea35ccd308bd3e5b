package com.dalralor.sports.common.dialog;

/**
 * Hears which item of a ChoiceDialog was chosen.
 */
public interface OnChoiceListener {

    /**
     * index is the position in the items array given to ChoiceDialog, from 0.
     */
    void onChoose(int index);
}
