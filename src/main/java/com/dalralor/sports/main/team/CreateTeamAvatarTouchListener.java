/*
 * Shows the avatar's mask while the avatar is pressed, and hides it when the press ends or is
 * cancelled.
 */
package com.dalralor.sports.main.team;

import android.view.MotionEvent;
import android.view.View;

class CreateTeamAvatarTouchListener implements View.OnTouchListener {

    final CreateTeamActivity activity;

    CreateTeamAvatarTouchListener(CreateTeamActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            activity.avatarMaskView.setVisibility(View.VISIBLE);
        }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
            activity.avatarMaskView.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs and a
        // tap still reaches CreateTeamPhotoClick.
        return false;
    }
}
