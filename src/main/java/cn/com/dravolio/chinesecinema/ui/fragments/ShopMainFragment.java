/*
 * Hosts the shop pages together with a draggable floating button that opens the shop. The
 * presenter receives the child fragment manager, so it handles the nested fragments. initView
 * turns a short press on the button into navigation: to the shop page when the user is logged in,
 * and to the login screen otherwise.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpFragment;
import cn.com.dravolio.chinesecinema.presenter.ShopMainPresenter;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.widget.floatbutton.DragFloatActionButton;

/**
 * 菜单和商品的集合fragment
 */
public class ShopMainFragment extends MvpFragment<ShopMainPresenter> {
    //商城入口按钮
    DragFloatActionButton floatActionButton;


    /**
     * Time of the last ACTION_DOWN in milliseconds, compared on ACTION_UP to tell a tap from a
     * drag.
     */
    Long time = 0L;

    @Override
    protected ShopMainPresenter initPresener() {
        return new ShopMainPresenter(mContext,getChildFragmentManager());
    }

    @Override
    public int getLayoutid() {
        return R.layout.fragment_shop_main;
    }

    @Override
    public void initView() {
        floatActionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        time = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Less than 100 ms between down and up counts as a tap. Down at 1000 and
                        // up at 1080 opens a page, while up at 1150 does nothing.
                        if (System.currentTimeMillis() - time < 100) { //单击事件
                            if(isLogin()) {//登录了跳转到商城界面
                                // 点击打开页面
                                Intent intent = new Intent();
                                intent.setClass(mContext, ReuseActivity.class);
                                // ReuseActivity chooses its page from the pageId extra.
                                intent.putExtra("pageId", 22);
                                startActivity(intent);
                            } else {
                                //没有登录跳转到登录界面
                                Intent intent = new Intent();
                                intent.setClass(mContext, LoginActivity.class);
                                startActivity(intent);
                            }
                            return false;
                        }
                }
                // Returning false passes every event on to the view's own onTouchEvent.
                return false;
            }
        });
        // Even an empty click listener marks the view clickable, so it keeps receiving the rest of
        // a gesture after ACTION_DOWN while the touch listener returns false.
        floatActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccess(Object object) {

    }
}
