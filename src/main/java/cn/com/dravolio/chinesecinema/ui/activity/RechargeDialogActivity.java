/*
 * Shows RechargeFragment inside a dialog-style activity. The fragment gets a balance of "0" and
 * dialog mode, and it goes into the reuse container under the tag "recharge". The outer layout is
 * sized from the screen width.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.fragment.RechargeFragment;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;

public class RechargeDialogActivity extends AppCompatActivity {
    public static final String TAG_RECHARGE = "recharge";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_dialog);
        RechargeFragment fragment = new RechargeFragment();
        fragment.setBalance("0");
        fragment.setDialog(true);
        initFragment(fragment, TAG_RECHARGE);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_recharge_dialog);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // Width is the screen width less dpTopx(this,32), and height is three fifths of that
        // width. On a 1080 wide screen where dpTopx gives 96, this is 984 by 590, since 984*3/5 =
        // 2952/5 truncates to 590.
        layoutParams.width = DeviceUtil.getScreenWidth(this)-DeviceUtil.dpTopx(this,32);
        layoutParams.height = (DeviceUtil.getScreenWidth(this)-DeviceUtil.dpTopx(this,32))*3/5;
    }

    private void initFragment(Fragment toFragment, String name) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment already held under this tag, as after the activity is recreated, is used
        // instead of the new one passed in.
        Fragment fromFragment = getSupportFragmentManager().findFragmentByTag(name);
        if (fromFragment == null) {  //缓存没有则新建
            fromFragment = toFragment;
        }
        fragmentTransaction.replace(R.id.fl_reuse_container, fromFragment, name);
        fragmentTransaction.commit();
    }

}
