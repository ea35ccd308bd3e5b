/*
 * Activity that returns its page name and runs only the base onCreate, setting no content view.
 */
package com.dalralor.sports.main.team;

import android.os.Bundle;

import com.dalralor.sports.BaseActivity;

public class SelectGYMActivity extends BaseActivity {


    @Override
    public String getPageName() {
        return "SelectGYMActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
