/*
 * Looks up the close button, message and open button in an inflated red-packet view and forwards
 * the two image clicks to one listener. The click handlers read mListener at click time, so the
 * listener can be set or replaced after construction, and clicks before one is set do nothing.
 * setMsg and setmIvOpenVisible change the view directly, whether or not its dialog is showing.
 */
package cn.com.dravolio.chinesecinema.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.listener.OnRedPacketDialogClickListener;

/**
 * 红包弹框布局（dialog_red_packet）中的控件：关闭按钮、提示文字、“开”按钮
 */
public class RedPacketViewHolder {
    private ImageView mIvClose;
    private TextView mTvMsg;
    private ImageView mIvOpen;
    /**
     * Null until set; both click handlers check it on every click.
     */
    private OnRedPacketDialogClickListener mListener;

    /**
     * The view must contain all three ids; a missing one leaves its field null, and the listener
     * setup below then throws.
     */
    public RedPacketViewHolder(Context context, View view) {
        mIvClose = (ImageView) view.findViewById(R.id.iv_red_packet_close);
        mTvMsg = (TextView) view.findViewById(R.id.tv_red_packet_msg);
        mIvOpen = (ImageView) view.findViewById(R.id.iv_red_packet_open);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCloseClick();
                }
            }
        });
        mIvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOpenClick();
                }
            }
        });
    }

    public void setMsg(String msg) {
        mTvMsg.setText(msg);
    }

    /**
     * 显示或隐藏“开”按钮（View.VISIBLE / View.GONE）
     */
    public void setmIvOpenVisible(int visibility) {
        mIvOpen.setVisibility(visibility);
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        mListener = listener;
    }
}
