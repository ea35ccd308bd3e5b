/*
 * First profile step: the user picks a gender with two toggle views and an age on a wheel. The
 * next button submits both, while the title-bar skip goes to MainActivity. The package's listeners
 * read and write the package-private fields here directly, so gender, ages, ageWheel and ageLabel
 * are state shared with them. onCreate reads the starting gender from the intent before
 * setupViews, because setupViews uses it to preselect a toggle.
 */
package com.dalralor.sports.perfect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.common.widget.ArrayWheelAdapter;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.common.widget.WheelView;

/**
 * The first step of perfecting user info.<br/>
 * 完善信息第一步：选择性别年龄。
 */
public class GenderAndAgeActivity extends BaseActivity {
    View maleView;
    View femaleView;

    /**
     * MaleClickListener sets this to 1 and FemaleClickListener to 2; SubmitGenderAgeListener sends
     * the value unchanged.
     */
    int gender; // 0 就是不选

    TextView ageLabel;
    WheelView ageWheel;

    String[] ages;

    /**
     * Starts the screen with no GENDER extra, so onCreate reads 0 and neither toggle starts
     * selected.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, GenderAndAgeActivity.class);
        activity.startActivity(intent);
    }

    private void setupViews() {
        maleView = findViewById(R.id.perfect_ga_male);
        maleView.setOnClickListener(new MaleClickListener(this));

        femaleView = findViewById(R.id.perfect_ga_female);
        femaleView.setOnClickListener(new FemaleClickListener(this));

        // Any value other than 1 or 2 leaves both views in their layout state.
        if (gender == 1) {
            maleView.setSelected(true);
            femaleView.setSelected(false);
        } else if (gender == 2) {
            maleView.setSelected(false);
            femaleView.setSelected(true);
        }

        ageLabel = (TextView) findViewById(R.id.perfect_age_label);
        ageWheel = (WheelView) findViewById(R.id.perfect_age_wheel);

        // 48 entries from "12 岁" to "59 岁"; index i holds age 12 + i, which AgeChangeListener and
        // SubmitGenderAgeListener rely on.
        ages = new String[12 + 36];
        for (int i = 0, len = ages.length; i < len; i++) {
            ages[i] = String.valueOf(12 + i) + " 岁";
        }

        String defaultAge = ages[6]; // 18岁
        // Dropping the last character leaves "18 " with a trailing space, the same form
        // AgeChangeListener shows.
        ageLabel.setText(defaultAge.substring(0, defaultAge.length() - 1));

        ageWheel.setAdapter(new ArrayWheelAdapter(ages));
        ageWheel.setCurrentItem(6);
        ageWheel.setCyclic(true);
        ageWheel.setInterpolator(new AnticipateOvershootInterpolator());
        ageWheel.addChangingListener(new AgeChangeListener(this));

        // The next button submits the current gender and wheel age through
        // SubmitGenderAgeListener.
        findViewById(R.id.perfect_actions_next).setOnClickListener(new SubmitGenderAgeListener(this));
    }

    private void setupTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup("我的资料", false, "跳过", new GenderAgeSkipListener(this));
    }

    @Override
    public String getPageName() {
        return "GenderAndAgeActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_perfect_gender_age);

        // An absent extra gives 0, so no toggle is preselected.
        gender = getIntent().getIntExtra("GENDER", 0);

        setupTitleBar();

        setupViews();
    }


}
