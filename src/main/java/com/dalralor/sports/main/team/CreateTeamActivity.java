/*
 * Form for creating a team. Each row opens a picker or editor for a result, and onActivityResult
 * writes what comes back into the matching text view. The avatar goes from the photo dialog
 * through the camera (request 1) or the gallery (request 2), then CutPhotoActivity (request 3),
 * then uploadAvatar. The upload callback stores the remote address in uploadedUrl. Listener
 * classes in this package hold the activity and use its package-private fields and final methods.
 */
package com.dalralor.sports.main.team;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.bean.User;
import com.dalralor.sports.common.dialog.ChoiceDialog;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.network.oss.FileUploader;
import com.dalralor.sports.perfect.bean.Sports;
import com.dalralor.sports.photo.CutPhotoActivity;
import com.dalralor.sports.sports.SingleSelectActivity;
import com.dalralor.sports.teammate.SelectMultiMateActivity;
import com.dalralor.sports.teammate.SelectTeamLeaderActivity;
import com.dalralor.sports.util.DisplayUtil;
import com.dalralor.sports.util.ImageDecoder;
import com.dalralor.sports.util.StringUtils;

import java.io.File;

public class CreateTeamActivity extends BaseActivity {

    public static void launch(Activity activity) {
        Intent i = new Intent(activity, CreateTeamActivity.class);
        activity.startActivity(i);
    }

    /**
     * File the camera writes into. CreateTeamPhotoChooser sets it before the capture starts, and
     * it is read back when request 1 returns.
     */
    File photoFile;

    private ImageView avatarView;

    /**
     * Overlay shown while the avatar is pressed; CreateTeamAvatarTouchListener shows and hides it.
     */
    ImageView avatarMaskView;

    private ChoiceDialog photoDialog;

    private TextView sportsNameView;

    /**
     * Team name field. CreateTeamNameWatcher keeps it to eight characters, and
     * CreateTeamEditorActionListener hides the keyboard from it.
     */
    EditText nameEdit;

    private TextView teamNameView;

    /**
     * Last sport returned by the selector; its name also sets the default team name.
     */
    private Sports selectedSports;

    private TextView signView;

    private TextView leaderView;

    private TextView memberView;

    private TextView mateView;

    private TextView gymView;

    private void initViews() {
        TitleBar titleBar = (TitleBar) this.findViewById(R.id.titlebar);
        titleBar.setup("创建团队", true, null, new CreateTeamFinishListener(this));
        avatarView = (ImageView) this.findViewById(R.id.view_create_team_bgimg);
        avatarView.setOnClickListener(new CreateTeamPhotoClick(this));
        avatarView.setOnTouchListener(new CreateTeamAvatarTouchListener(this));
        avatarMaskView = (ImageView) this.findViewById(R.id.view_create_team_mask);
        this.findViewById(R.id.view_create_team_sports_layout).setOnClickListener(new CreateTeamSportsClick(this));
        sportsNameView = (TextView) this.findViewById(R.id.text_sports_content);
        nameEdit = (EditText) this.findViewById(R.id.text_default_name_edit);
        CreateTeamNameWatcher watcher = new CreateTeamNameWatcher(this);
        nameEdit.addTextChangedListener(watcher);
        nameEdit.setOnEditorActionListener(new CreateTeamEditorActionListener(this));
        teamNameView = (TextView) this.findViewById(R.id.text_default_name);
        this.findViewById(R.id.view_sign_layout).setOnClickListener(new CreateTeamSignClick(this));
        signView = (TextView) this.findViewById(R.id.text_sign_content);
        this.findViewById(R.id.view_team_leader_layout).setOnClickListener(new CreateTeamLeaderClick(this));
        leaderView = (TextView) this.findViewById(R.id.text_leader_content);
        this.findViewById(R.id.view_team_member_layout).setOnClickListener(new CreateTeamMemberClick(this));
        memberView = (TextView) this.findViewById(R.id.text_members_content);
        this.findViewById(R.id.view_select_mate_layout).setOnClickListener(new CreateTeamSelectMateClick(this));
        mateView = (TextView) this.findViewById(R.id.text_team_member_content);
        this.findViewById(R.id.view_create_team_select_gym_layout).setOnClickListener(new CreateTeamGymClick(this));
        gymView = (TextView) this.findViewById(R.id.text_select_gym_content);
        this.findViewById(R.id.create_team_btn).setOnClickListener(new CreateTeamFinishClick(this));
        this.findViewById(R.id.text_select_sports_base_content).setOnClickListener(new CreateTeamSportsBaseClick(this));
    }

    /**
     * Remote address of the uploaded avatar. CreateTeamUploadCallback writes it on success, and it
     * stays null until an upload succeeds.
     */
    String uploadedUrl;

    private void uploadAvatar(String path) {
        File f = new File(path);
        if (!f.exists()) {
            showToast("图片保存失败");
            return;
        }
        // The preview is decoded at a reduced sample size worked out for an 80dp square, so a
        // large photo is not loaded at full size just to fill the avatar.
        int imgSize = DisplayUtil.dpToPx(80.0F);
        Bitmap bm = ImageDecoder.decode(path, ImageDecoder.computeSampleSize(path, imgSize, imgSize));
        avatarView.setImageBitmap(bm);
        // Progress updates from the callback replace this loading text, and it is hidden on
        // success or on failure.
        showLoading("准备上传...");
        FileUploader.uploadFile(path, new CreateTeamUploadCallback(this));
    }

    @Override
    public String getPageName() {
        return "CreateTeamActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Request codes 1 to 6 each have a case, and any other code
        // does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                     // The gallery returns the chosen image's path, which is passed to the cropper
                     // under request 3. An empty path ends the flow here.
                     String sPath = data.getStringExtra("RESULT_PATH");
                    if (!StringUtils.isEmpty(sPath)) {
                        CutPhotoActivity.start(this, sPath, 3);
                    }
                    break;
                case 1:
                    // The camera returns no path, so the file the chooser prepared is checked
                    // before it is cropped.
                    if (photoFile != null && photoFile.exists()) {
                         CutPhotoActivity.start(this, photoFile.getPath(), 3);
                    }
                    break;
                case 3:
                     // The cropper's output path goes straight to uploadAvatar, which checks that
                     // the file exists before showing or uploading it.
                     String path = data.getStringExtra("path");
                    uploadAvatar(path);
                    break;
                case 4:
                    if(data!=null){
                        selectedSports = data.getParcelableExtra("SPORTS");
                        if(selectedSports!=null){
                            String sportsName = selectedSports.getCnName();
                            sportsNameView.setText(sportsName);
                            // The default team name is the sport's name followed by 队, so a sport
                            // named X gives X队.
                            teamNameView.setText(sportsName +"队");
                        }

                    }
                    break;
                case 5:
                    if(data!=null){
                        String sign = data.getStringExtra("RESULT_SIGN");
                        signView.setText(sign);
                    }
                    break;
                case 6:
                    if(data!=null) {
                        User user = data.getParcelableExtra("RESULT");
                        leaderView.setText(user.getName());
                    }
                    break;
            }
        }
    }

    final void showPhotoDialog() {
        // The dialog is built once and reused. The isShowing check stops a quick double tap from
        // showing it twice.
        if (photoDialog == null) {
            photoDialog = new ChoiceDialog(this,
                    new String[]{"拍照", "从手机相册选择"},
                    new CreateTeamPhotoChooser(this));
        }
        if (!photoDialog.isShowing()) {
            photoDialog.show();
        }
    }

    final void openSportsSelector() {
        SingleSelectActivity.start(this,4);
    }

    final void openSignEditor(){
        // The current sign is passed in so the editor opens with it. The edited text comes back
        // under request 5 as RESULT_SIGN.
        TeamSignActivity.launch(this,5,signView.getText().toString());
    }

    final void openLeaderSelector(){
        SelectTeamLeaderActivity.start(this,6);
    }

    final void openMemberSelector(){
        // Member selection and mate selection open the same activity with request code 7 and
        // differ only in the first argument, 0 here and 1 below.
        SelectMultiMateActivity.start(this,0,7);
    }

    final void openMateSelector(){
        SelectMultiMateActivity.start(this,1,7);
    }

    final void openGymSelector(){

    }

    final void openSportsBaseSelector(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_create_team);
        initViews();
    }

}
