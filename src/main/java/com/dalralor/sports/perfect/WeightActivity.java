/*
 * Third profile step: shows a body figure for the gender and a weight wheel, wiring close, submit
 * and title-bar skip to listeners in this package. Those listeners read weights, weightWheel and
 * weightLabel directly. gender is private, so only this class reads it. It is static, so all
 * instances share the value last read in onCreate.
 */
package com.dalralor.sports.perfect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.common.widget.ArrayWheelAdapter;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.common.widget.WheelView;

/**
 * The third step of perfecting user info.<br/>
 * 完善信息第三步：选择体重。
 */
public class WeightActivity extends BaseActivity {
    /**
     * Written in onCreate before setupPicker, which picks the figure and default weight from it.
     */
    private static int gender; // 0 就是不选

    private ImageView figureImage;

    WheelView weightWheel;

    TextView weightLabel;

    String[] weights;

    public static void launch(Activity activity, int gender) {
        Intent intent = new Intent(activity, WeightActivity.class);
        // Genders of 0 or below are sent as 1.
        intent.putExtra("KEY_GENDER", gender <= 0 ? 1 : gender);
        activity.startActivity(intent);
    }

    private void setupTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup("我的资料", false, "跳过", new WeightSkipListener(this));
    }

    private void setupPicker() {
        weightLabel = (TextView) findViewById(R.id.perfect_weight_label);
        figureImage = (ImageView) findViewById(R.id.perfect_weight_figure);

        // Other values leave the layout's figure image in place.
        if (gender == 0) {
        } else if(gender == 1) {
            figureImage.setImageResource(R.drawable.perfect_body_male);
        } else if (gender == 2) {
            figureImage.setImageResource(R.drawable.perfect_body_female);
        }

        weightWheel = (WheelView) findViewById(R.id.perfect_weight_wheel);

        // 85 entries, index i holding 35 + i kg, so the range is 35 to 119 kg.
        weights = new String[35 + 50];
        for (int i = 0, len = weights.length; i < len; i++) {
            weights[i] = String.valueOf(35 + i) + " kg";
        }

        // Index 30 is 65 kg and index 15 is 50 kg; every gender other than 1, including 0, gets
        // 50.
        int defaultWeightIndex = gender == 1 ? 30 : 15;
        String defaultWeight = weights[defaultWeightIndex]; // 默认男65，女50
        // Taking two characters off "65 kg" leaves "65 " with its trailing space.
        weightLabel.setText(defaultWeight.substring(0, defaultWeight.length() - 2));

        weightWheel.setAdapter(new ArrayWheelAdapter(weights));
        weightWheel.setCurrentItem(defaultWeightIndex);
        weightWheel.setCyclic(true);
        weightWheel.setInterpolator(new AnticipateOvershootInterpolator());
        weightWheel.addChangingListener(new WeightChangeListener(this));

        findViewById(R.id.perfect_weight_close).setOnClickListener(new WeightCloseListener(this));
        findViewById(R.id.perfect_weight_submit).setOnClickListener(new WeightSubmitListener(this));
    }

    @Override
    public String getPageName() {
        return "WeightActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLApplication.getInstance().addActivity(this);
        // An absent extra gives 0, which shows no gendered figure and the 50 kg default; launch
        // never passes 0.
        gender = getIntent().getIntExtra("KEY_GENDER", 0);
        setContentView(R.layout.activity_perfect_weight);

        setupTitleBar();

        setupPicker();
    }
}
