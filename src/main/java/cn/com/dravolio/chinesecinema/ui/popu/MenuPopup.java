/*
 * Shows a white pop-up with two text options for discount codes and QR scanning. A tap on either
 * option hands that TextView to the listener's onSureClickListener and then closes the pop-up,
 * unless isDismis is true. A touch that lifts above the top of the menu view also closes it.
 */
package cn.com.dravolio.chinesecinema.ui.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BasePopwindow;
import cn.com.dravolio.chinesecinema.listener.PopuDialogListener;

/**
 * 描述:优惠券菜单弹窗（兑换码、扫码）
 */
public class MenuPopup extends BasePopwindow {
    /**
     * These match the ids of the two TextViews passed to onSureClickListener, so a listener can
     * tell the options apart with getId().
     */
    public static final int CHANGE_ID = R.id.discount_menu_change;//兑换码
    public static final int QRSCAN_ID = R.id.discount_menu_qrscan;//扫码

    private View mMenuView;
    private TextView mTvChange;
    private TextView mTvQRScan;
    /**
     * When true, the pop-up stays open after an option is tapped. The listener is called first, so
     * it can set this flag before the dismiss check runs.
     */
    public boolean isDismis;

    public MenuPopup(Activity context, final PopuDialogListener itemsOnClick) {
        super(context, itemsOnClick);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so the inflated view is the whole content of
        // the pop-up.
        mMenuView = inflater.inflate(R.layout.view_menu_discount, null);
        mTvChange = mMenuView.findViewById(R.id.discount_menu_change);//兑换码
        mTvQRScan = mMenuView.findViewById(R.id.discount_menu_qrscan);//扫码
        mTvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemsOnClick.onSureClickListener(mTvChange);
                // The listener is called before dismiss, so it still runs on a pop-up that is
                // showing.
                if(!isDismis) dismiss();
            }
        });
        mTvQRScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemsOnClick.onSureClickListener(mTvQRScan);
                if(!isDismis) dismiss();
            }
        });
        this.setContentView(mMenuView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable pop-up takes input focus, so its option views get clicks and key events.
        this.setFocusable(true);//设置弹窗内可点击
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // 设置触摸监听
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is in the parent's coordinates and getY is relative to this view, so the
                // check closes the pop-up only for a release whose y is above the view's top
                // offset.
                int height = mMenuView.getTop();//菜单视图的Top
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //如果是点到弹出框外
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the menu view's own area. The option
                // TextViews still get their own clicks.
                return true;
            }
        });

    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void updataView(){
    }

}
