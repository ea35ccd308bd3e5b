/*
 * Fragment for the first main tab. It only inflates the fragment_record layout without attaching
 * it, and the tab host adds the view.
 */
package com.dalralor.sports.main.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalralor.sports.BaseFragment;
import com.dalralor.sports.R;

public class RecordFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_record, container, false);

        return v;
    }
}
