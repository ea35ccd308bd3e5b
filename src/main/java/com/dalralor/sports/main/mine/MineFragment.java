/*
 * Fragment for the last main tab. It inflates fragment_mine without attaching it; onViewCreated
 * only calls the superclass and onClick has an empty body.
 */
package com.dalralor.sports.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalralor.sports.BaseFragment;
import com.dalralor.sports.R;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onClick(View view) {

    }
}
