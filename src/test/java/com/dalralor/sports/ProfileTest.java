/*
 * Walks the profile screens: nickname, gender and age, height, weight, then the sports pick. Each
 * test stores a ticket from seedUser before starting, so saves go to that user, and reads the
 * saved fields back with user as strings. Labels show the wheel's value followed by a space. The
 * height and weight screens pick their default and body image from the gender, given as the
 * "KEY_GENDER" extra in the last test, and figure tells the male and female images apart by
 * resource id. Skip and close buttons are checked at the end.
 */
package com.dalralor.sports;

import static com.dalralor.sports.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.dalralor.sports.common.widget.WheelView;
import com.dalralor.sports.main.MainActivity;
import com.dalralor.sports.perfect.GenderAndAgeActivity;
import com.dalralor.sports.perfect.HeightActivity;
import com.dalralor.sports.perfect.WeightActivity;
import com.dalralor.sports.regist.EditNickNameActivity;
import com.dalralor.sports.sports.MultiSelectActivity;
import com.dalralor.sports.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nickname, then gender and age, height and weight, each saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Reads, through Robolectric's drawable shadow, the resource id the image view's drawable was
     * made from.
     */
    private int figure(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nicknameIsRequiredThenSaved() throws Exception {
        // Seeded with no nickname, so the empty field must be refused before a typed one is saved.
        AppPrefs.setString("TICKET", seedUser("13700000001", "password1", null, null));
        EditNickNameActivity activity = start(EditNickNameActivity.class);
        tap(activity, R.id.btn_next);
        waitToast("昵称不能为空");
        type(activity, R.id.nick_input, "小明");
        tap(activity, R.id.btn_next);
        waitNext(activity, GenderAndAgeActivity.class);
        assertEquals("小明", user("13700000001").get("name"));
    }

    @Test
    public void genderAgeHeightAndWeightSaveTheNumbers() throws Exception {
        AppPrefs.setString("TICKET", seedUser("13700000002", "password1", "小红", null));
        GenderAndAgeActivity gender = start(GenderAndAgeActivity.class);
        tap(gender, R.id.perfect_ga_female);
        assertTrue(gender.findViewById(R.id.perfect_ga_female).isSelected());
        tap(gender, R.id.perfect_ga_male);
        // Choosing male deselects female, so at most one gender is selected.
        assertTrue(gender.findViewById(R.id.perfect_ga_male).isSelected());
        assertFalse(gender.findViewById(R.id.perfect_ga_female).isSelected());
        ((WheelView) gender.findViewById(R.id.perfect_age_wheel)).setCurrentItem(8);
        assertEquals("20 ", text(gender, R.id.perfect_age_label));
        tap(gender, R.id.perfect_actions_next);

        HeightActivity height = waitNext(gender, HeightActivity.class);
        // After next, sex is saved as "1" for male and age as "20", both as strings.
        assertEquals("1", user("13700000002").get("sex"));
        assertEquals("20", user("13700000002").get("age"));
        // Male defaults are 172 for height and 65 for weight, with the male body image.
        assertEquals("172 ", text(height, R.id.perfect_height_label));
        assertEquals(R.drawable.perfect_body_male, figure(height, R.id.perfect_height_figure));
        tap(height, R.id.perfect_height_submit);

        WeightActivity weight = waitNext(height, WeightActivity.class);
        assertEquals("172", user("13700000002").get("height"));
        assertEquals("65 ", text(weight, R.id.perfect_weight_label));
        tap(weight, R.id.perfect_weight_submit);
        waitNext(weight, MultiSelectActivity.class);
        assertEquals("65", user("13700000002").get("weight"));
    }

    @Test
    public void femaleDefaultsSkipAndClose() {
        // Gender 2 gives the female defaults, 160 and 50, and the female body image on both
        // screens.
        Intent intent = new Intent().putExtra("KEY_GENDER", 2);
        HeightActivity height = Robolectric.buildActivity(HeightActivity.class, intent).setup().get();
        assertEquals("160 ", text(height, R.id.perfect_height_label));
        assertEquals(R.drawable.perfect_body_female, figure(height, R.id.perfect_height_figure));
        WeightActivity weight = Robolectric.buildActivity(WeightActivity.class, intent).setup().get();
        assertEquals("50 ", text(weight, R.id.perfect_weight_label));
        assertEquals(R.drawable.perfect_body_female, figure(weight, R.id.perfect_weight_figure));

        // Started without a ticket; each screen's title bar right button opens Main.
        GenderAndAgeActivity gender = start(GenderAndAgeActivity.class);
        for (Activity activity : new Activity[] {gender, height, weight}) {
            tap(activity, R.id.title_bar_right);
            next(activity, MainActivity.class);
        }
        // The close buttons finish the height and weight screens.
        tap(height, R.id.perfect_height_close);
        tap(weight, R.id.perfect_weight_close);
        assertTrue(height.isFinishing() && weight.isFinishing());
    }
}
