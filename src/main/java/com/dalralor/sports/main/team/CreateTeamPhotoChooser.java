/*
 * Acts on the choice made in the photo dialog. Index 0 prepares a new file and starts the camera
 * under request 1. Any other index opens the single-image gallery under request 2.
 */
package com.dalralor.sports.main.team;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalralor.sports.common.dialog.OnChoiceListener;
import com.dalralor.sports.photo.SingleSelectGalleryActivity;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LogUtil;

import java.io.IOException;

class CreateTeamPhotoChooser implements OnChoiceListener {

    final CreateTeamActivity activity;

    CreateTeamPhotoChooser(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose(int index) {
        if (index == 0) {
            // The file is stored on the activity because the camera writes the picture there
            // instead of returning a path, and onActivityResult reads it from there.
            activity.photoFile = AppPrefs.createPhotoFile();
            // The camera starts only when a file was obtained and did not already exist. If
            // createNewFile throws, the error is logged and nothing is started.
            if (activity.photoFile != null && !activity.photoFile.exists()) {
                try {
                    activity.photoFile.createNewFile();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
                    activity.startActivityForResult(intent, 1);
                } catch (IOException ex) {
                    LogUtil.error("CreateTeamActivity", "create photo file error", ex);
                }
            }
        } else {
            SingleSelectGalleryActivity.start(activity, 2);
        }
    }

}
