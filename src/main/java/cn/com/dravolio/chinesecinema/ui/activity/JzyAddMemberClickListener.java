/*
 * Opens JzyAddMemberCardActivity, the join-membership screen, from the CinemaActivity it holds
 * whenever the view it listens to is clicked.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.com.dravolio.chinesecinema.ui.jzyuis.JzyAddMemberCardActivity;

//加入会员
class JzyAddMemberClickListener implements  View.OnClickListener{
    final CinemaActivity activity;
    JzyAddMemberClickListener(CinemaActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, JzyAddMemberCardActivity.class);
        activity.startActivity(intent);
    }
}
