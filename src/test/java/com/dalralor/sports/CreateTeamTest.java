/*
 * Drives CreateTeamActivity and TeamSignActivity under Robolectric, tapping views through the Ui
 * helpers and answering each screen they start with a RESULT_OK result. opens pairs a tap with a
 * check of the started intent, choosePhoto picks an entry in the photo choice dialog, and answer
 * feeds back the result data. The tests cover the request code each picker uses, the camera or
 * gallery to crop to upload chain for the team image, the eight-character cap on the team name and
 * the sign editor's round trip.
 */
package com.dalralor.sports;

import static com.dalralor.sports.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalralor.sports.bean.User;
import com.dalralor.sports.main.team.CreateTeamActivity;
import com.dalralor.sports.main.team.TeamSignActivity;
import com.dalralor.sports.perfect.bean.Sports;
import com.dalralor.sports.photo.CutPhotoActivity;
import com.dalralor.sports.photo.SingleSelectGalleryActivity;
import com.dalralor.sports.sports.SingleSelectActivity;
import com.dalralor.sports.teammate.SelectMultiMateActivity;
import com.dalralor.sports.teammate.SelectTeamLeaderActivity;
import com.dalralor.sports.util.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The create team form, its pickers, the avatar upload and the sign editor. */
@RunWith(RobolectricTestRunner.class)
public class CreateTeamTest {

    /** Taps a row and checks which screen it opens for which request code. */
    private IntentForResult opens(CreateTeamActivity activity, int row, Class<?> screen, int requestCode) {
        tap(activity, row);
        // getNextStartedActivityForResult removes the oldest recorded start each time, so every
        // check consumes exactly one start, and the checks must follow the order in which screens
        // open.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    private IntentForResult choosePhoto(CreateTeamActivity activity, int choice) {
        tap(activity, R.id.view_create_team_bgimg);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The child index picks the dialog entry, 0 for the camera and 1 for the gallery in these
        // tests; performClick returns true only when a click listener actually ran.
        assertTrue(((ViewGroup) dialog.findViewById(R.id.choice_list)).getChildAt(choice).performClick());
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void answer(CreateTeamActivity activity, IntentForResult started, Intent data) {
        // receiveResult matches the started intent to its request code and passes the result to
        // the activity's onActivityResult.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void aPickedOrTakenPhotoIsCroppedShownAndUploaded() throws Exception {
        // Stores the ticket returned by seedUser under TICKET, the key a successful quick login
        // writes, so the activity starts as if a user had logged in.
        AppPrefs.setString("TICKET", seedUser("13300000001", "password1", "队长", null));
        CreateTeamActivity activity = start(CreateTeamActivity.class);

        IntentForResult camera = choosePhoto(activity, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // The camera is told to write to the file named in EXTRA_OUTPUT, and the test requires
        // that file to exist already when the camera is launched.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(photo.exists());
        // The camera answers with null data, so the crop can only take its path from the file
        // chosen before the launch.
        answer(activity, camera, null);
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CutPhotoActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(photo.getPath(), crop.intent.getStringExtra("path"));

        IntentForResult gallery = choosePhoto(activity, 1);
        assertEquals(SingleSelectGalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        answer(activity, gallery, new Intent().putExtra("RESULT_PATH", "/sdcard/DCIM/a.jpg"));
        crop = shadowOf(activity).getNextStartedActivityForResult();
        // After a gallery pick the crop starts with request code 3, and the path returned under
        // RESULT_PATH is passed on unchanged as "path".
        assertEquals(3, crop.requestCode);
        assertEquals("/sdcard/DCIM/a.jpg", crop.intent.getStringExtra("path"));

        File cropped = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[] {1, 2, 3});
        }
        // The crop answers with the path of a file that exists; the test then waits for the
        // success toast and checks that the team image now holds a bitmap.
        answer(activity, crop, new Intent().putExtra("path", cropped.getPath()));
        waitToast("上传成功");
        assertTrue(((android.widget.ImageView) activity.findViewById(R.id.view_create_team_bgimg)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void rowsFillTheFormFromTheirPickers() {
        CreateTeamActivity activity = start(CreateTeamActivity.class);
        Sports sports = new Sports();
        sports.setCnName("篮球");
        // The sports picker uses request 4; its answer fills in the sport and proposes a default
        // team name of the sport plus 队, so 篮球 gives 篮球队.
        answer(activity, opens(activity, R.id.view_create_team_sports_layout, SingleSelectActivity.class, 4),
                new Intent().putExtra("SPORTS", sports));
        assertEquals("篮球", text(activity, R.id.text_sports_content));
        assertEquals("篮球队", text(activity, R.id.text_default_name));

        // The sign typed so far goes to the editor under INTENT_SIGN, and the RESULT_SIGN it
        // returns replaces the sign on the form.
        type(activity, R.id.text_sign_content, "永不言败");
        IntentForResult sign = opens(activity, R.id.view_sign_layout, TeamSignActivity.class, 5);
        assertEquals("永不言败", sign.intent.getStringExtra("INTENT_SIGN"));
        answer(activity, sign, new Intent().putExtra("RESULT_SIGN", "一起赢"));
        assertEquals("一起赢", text(activity, R.id.text_sign_content));

        User leader = new User();
        leader.setName("张伟");
        answer(activity, opens(activity, R.id.view_team_leader_layout, SelectTeamLeaderActivity.class, 6),
                new Intent().putExtra("RESULT", leader));
        assertEquals("张伟", text(activity, R.id.text_leader_content));

        // The member and mate rows open the same picker with request 7 and differ only in the TYPE
        // extra, 0 or 1; a result of -1 would mean the extra was missing.
        assertEquals(0, opens(activity, R.id.view_team_member_layout, SelectMultiMateActivity.class, 7).intent.getIntExtra("TYPE", -1));
        assertEquals(1, opens(activity, R.id.view_select_mate_layout, SelectMultiMateActivity.class, 7).intent.getIntExtra("TYPE", -1));

        // Back and the create button both finish the screen; a new activity is started for the
        // second check because the first is already finishing.
        tap(activity, R.id.title_bar_back);
        assertTrue(activity.isFinishing());
        CreateTeamActivity other = start(CreateTeamActivity.class);
        tap(other, R.id.create_team_btn);
        assertTrue(other.isFinishing());
    }

    @Test
    public void theTeamNameKeepsEightCharacters() {
        CreateTeamActivity activity = start(CreateTeamActivity.class);
        EditText name = (EditText) activity.findViewById(R.id.text_default_name_edit);
        // Inserts one character at a time at the cursor, as typing would: the ninth is refused,
        // leaving eight characters, and a toast appears.
        for (char c : "一二三四五六七八九".toCharArray()) {
            name.getText().insert(name.getSelectionStart(), String.valueOf(c));
        }
        assertEquals("一二三四五六七八", name.getText().toString());
        assertEquals("名字太长了吧", ShadowToast.getTextOfLatestToast());
        // Inserting two characters into the middle of a full name is refused entirely, and the
        // cursor stays at 3.
        name.setSelection(3);
        name.getText().insert(3, "甲乙");
        assertEquals("一二三四五六七八", name.getText().toString());
        assertEquals(3, name.getSelectionStart());
    }

    @Test
    public void signEditorStartsAtTheEndAndReturnsTheSign() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamSignActivity.class).putExtra("INTENT_SIGN", "我们是冠军");
        TeamSignActivity activity = Robolectric.buildActivity(TeamSignActivity.class, intent).setup().get();
        EditText sign = (EditText) activity.findViewById(R.id.text_sign_edit);
        // The editor opens with the cursor after the last of the five characters and the count
        // label already showing 5.
        assertEquals(5, sign.getSelectionStart());
        assertEquals("5", text(activity, R.id.sign_hint));
        sign.getText().append("!");
        // Tapping the right title action must set RESULT_OK with the edited text, including the
        // appended "!", and then finish the editor.
        tap(activity, R.id.title_bar_right);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("我们是冠军!", shadowOf(activity).getResultIntent().getStringExtra("RESULT_SIGN"));
        assertTrue(activity.isFinishing());
    }
}
