/*
 * Fragment for the second main tab. It only inflates the view_team_mate layout without attaching
 * it, and the tab host adds the view.
 */
package com.dalralor.sports.main.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalralor.sports.BaseFragment;
import com.dalralor.sports.R;

public class CircleFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_team_mate, container, false);
        return v;
    }
}
