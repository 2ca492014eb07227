package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

/**
 * 摇一摇: the screen that asks for the phone to be shaken. No prize service exists, so a shake
 * draws nothing and the screen shows no result.
 */
public class ShakeActivity extends BaseActivity {

    TopMenu mTmShake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake);
        mTmShake = (TopMenu) findViewById(R.id.tm_shake);
        mTmShake.setLeftIcon(R.mipmap.left);
        mTmShake.setTitle("摇一摇");
        mTmShake.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
