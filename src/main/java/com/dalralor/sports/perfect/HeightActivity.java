/*
 * Second profile step: shows a body figure for the gender and a height wheel, with close, submit
 * and title-bar skip wired to listeners in this package. gender is static; onCreate fills it from
 * the intent, and HeightResponseListener reads it when launching WeightActivity. It therefore
 * holds the value from the most recently created instance. The listeners also read heights,
 * heightWheel and heightLabel directly.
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
 * The second step of perfecting user info.<br/>
 * 完善信息第二步：选择身高。
 */
public class HeightActivity extends BaseActivity {
    /**
     * Static so HeightResponseListener can read it without an instance; every HeightActivity
     * shares it.
     */
    static int gender; // 0 就是不选

    private ImageView figureImage;

    WheelView heightWheel;

    TextView heightLabel;

    String[] heights;

    public static void launch(Activity activity, int gender) {
        Intent intent = new Intent(activity, HeightActivity.class);
        // Non-positive genders become 1, so a gender of 0 from the first step arrives here as 1.
        intent.putExtra("KEY_GENDER", gender <= 0 ? 1 : gender);
        activity.startActivity(intent);
    }

    private void setupTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup("我的资料", false, "跳过", new HeightSkipListener(this));
    }

    private void setupPicker() {
        heightLabel = (TextView) findViewById(R.id.perfect_height_label);
        figureImage = (ImageView) findViewById(R.id.perfect_height_figure);

        // Genders other than 1 and 2 keep whatever image the layout defines.
        if (gender == 0) {
        } else if(gender == 1) {
            figureImage.setImageResource(R.drawable.perfect_body_male);
        } else if (gender == 2) {
            figureImage.setImageResource(R.drawable.perfect_body_female);
        }

        heightWheel = (WheelView) findViewById(R.id.perfect_height_wheel);

        // 120 entries, index i holding 100 + i cm, so the range is 100 to 219 cm.
        heights = new String[100 + 20];
        for (int i = 0, len = heights.length; i < len; i++) {
            heights[i] = String.valueOf(100 + i) + " cm";
        }

        // Index 72 is 172 cm and index 60 is 160 cm; any gender but 1 gets the 160 default.
        int defaultHeightIndex = gender == 1 ? 72 : 60;
        String defaultHeight = heights[defaultHeightIndex]; // 默认男172，女160
        // Removing two characters drops "cm" but keeps the space: "172 cm" shows as "172 ".
        heightLabel.setText(defaultHeight.substring(0, defaultHeight.length() - 2));

        heightWheel.setAdapter(new ArrayWheelAdapter(heights));
        heightWheel.setCurrentItem(defaultHeightIndex);
        heightWheel.setCyclic(true);
        heightWheel.setInterpolator(new AnticipateOvershootInterpolator());
        heightWheel.addChangingListener(new HeightChangeListener(this));

        findViewById(R.id.perfect_height_close).setOnClickListener(new HeightCloseListener(this));
        findViewById(R.id.perfect_height_submit).setOnClickListener(new HeightSubmitListener(this));
    }

    @Override
    public String getPageName() {
        return "HeightActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLApplication.getInstance().addActivity(this);
        // Defaults to 1 when the extra is absent; set before setupPicker, which chooses the figure
        // and default height from it.
        gender = getIntent().getIntExtra("KEY_GENDER", 1);
        setContentView(R.layout.activity_perfect_height);

        setupTitleBar();

        setupPicker();
    }

}
