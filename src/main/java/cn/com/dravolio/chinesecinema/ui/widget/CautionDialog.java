/*
 * Builds a centered confirmation dialog from an inflated layout with a title, two optional text
 * rows and left and right buttons. It is set up through chained calls that each return the same
 * instance. The constructor only records the context and the default display. build() inflates the
 * view, looks up every child and creates the Dialog, so it must run before any setter except
 * goneBtnLeft(), which checks for null. Each click setter wraps the caller's listener and
 * dismisses the dialog once that listener returns.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;

public class CautionDialog
{
    private Context mContext;
    private Dialog dialog;
    public TextView mTvTitle;
    TextView mTvMessage;
    TextView mTvContent;
    Button mBtnLeft;
    Button mBtnRight;
    private Display display;
    private View.OnClickListener listener;
    LinearLayout mLlBg;
    View mVLine1;
    View mVLine2;
    View mVLine3;
    View mVLine4;

    public CautionDialog(Context context)
    {
        this.mContext = context;
        // The display is kept only for the width calculation in build().
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CautionDialog build()
    {
        View view = View.inflate(mContext, R.layout.dialog_caution, null);
        mLlBg = (LinearLayout) view.findViewById(R.id.ll_caution_bg);
        mTvTitle = (TextView) view.findViewById(R.id.tv_dialog_caution_title);
        mTvMessage = (TextView) view.findViewById(R.id.tv_dialog_caution_message);
        mTvContent = (TextView) view.findViewById(R.id.tv_dialog_caution_content);
        mVLine1 = (View) view.findViewById(R.id.v_line_1);
        mVLine2 = (View) view.findViewById(R.id.v_line_2);
        mVLine3 = (View) view.findViewById(R.id.v_line_3);
        mVLine4 = (View) view.findViewById(R.id.v_line_4);
        mBtnLeft = (Button) view.findViewById(R.id.btn_left);
        mBtnRight = (Button) view.findViewById(R.id.btn_right);
        dialog = new Dialog(mContext, R.style.DialogStyle);
        // The content is 80% of the display width, with its height wrapping the content. For
        // example, a 1080-pixel-wide display gives (int)(1080 * 0.8) = 864 pixels. The width is
        // computed once, when build() runs.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, params);
        return this;
    }

    public CautionDialog goneBtnLeft()
    {
        if(mBtnLeft!=null)
            mBtnLeft.setVisibility(View.GONE);
        if(mVLine4!=null)
            mVLine4.setVisibility(View.GONE);
        return this;
    }

    public CautionDialog setTitle(String title)
    {
        mTvTitle.setText(title);
        return this;
    }

    public CautionDialog setTitleGravity(int gravity)
    {
        mTvTitle.setGravity(gravity);
        return this;
    }

    /**
     * The row is switched to VISIBLE before its text is set, so the message appears even if the
     * layout starts it hidden. setContent() does the same for the content row.
     */
    public CautionDialog setMessage(String text)
    {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(text);
        return this;
    }

    public CautionDialog setMessageGravity(int gravity)
    {
        mTvMessage.setGravity(gravity);
        return this;
    }

    public CautionDialog setContent(String text)
    {
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(text);
        return this;
    }

    public CautionDialog setContentGravity(int gravity)
    {
        mTvContent.setGravity(gravity);
        return this;
    }

    /**
     * The caller's listener runs first and the dialog is dismissed afterwards, so the listener can
     * still read the dialog's views. The button setters below keep the same order.
     */
    public CautionDialog setMessageOnClickListener(final View.OnClickListener listener)
    {
        mTvMessage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public CautionDialog setContentOnClickListener(final View.OnClickListener listener)
    {
        mTvContent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * This also resets the left label to the cancel string resource, overwriting any text set
     * earlier with setmBtnLeft(). Call setmBtnLeft() afterwards to keep a custom label.
     */
    public CautionDialog setLeftBtnOnClickListener(final View.OnClickListener listener)
    {
        mBtnLeft.setText(mContext.getText(R.string.cancel));
        mBtnLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public CautionDialog setLeftBtnOnClickListener(String text, final View.OnClickListener listener)
    {
        // Only an empty string falls back to the cancel string. Null is not equal to "", so it is
        // passed straight to setText.
        if ("".equals(text))
            mBtnLeft.setText(mContext.getText(R.string.cancel));
        else
            mBtnLeft.setText(text);

        mBtnLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * This resets the right label to the confirm_1 string resource, overwriting earlier
     * setmBtnRight() text.
     */
    public CautionDialog setRightBtnOnClickListener(final View.OnClickListener listener)
    {
        mBtnRight.setText(mContext.getText(R.string.confirm_1));
        mBtnRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public CautionDialog setRightBtnOnClickListener(String text, final View.OnClickListener listener)
    {
        // As with the left button, only "" selects the confirm_1 resource; any other value, null
        // included, goes to setText.
        if ("".equals(text))
            mBtnRight.setText(mContext.getText(R.string.confirm_1));
        else
            mBtnRight.setText(text);

        mBtnRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public CautionDialog setmBtnLeft(String text)
    {
        mBtnLeft.setText(text);
        return this;
    }

    public CautionDialog setmBtnRight(String text)
    {
        mBtnRight.setText(text);
        return this;
    }

    public CautionDialog setCanceledOnTouchOutside(boolean b)
    {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    public CautionDialog setCancelable(boolean b)
    {
        dialog.setCancelable(b);
        return this;
    }

    public CautionDialog hideCancleBtn()
    {
        mBtnLeft.setVisibility(View.GONE);
        return this;
    }

    public CautionDialog show()
    {
        dialog.show();
        return this;
    }

    public CautionDialog dismiss()
    {
        dialog.dismiss();
        return this;
    }

    public CautionDialog modifyHeadPhoto()
    {
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvMessage.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        mVLine1.setVisibility(View.VISIBLE);
        mVLine2.setVisibility(View.VISIBLE);
        mTvMessage.setTextColor(mContext.getResources().getColor(R.color.grade));
        mTvContent.setTextColor(mContext.getResources().getColor(R.color.grade));
        mVLine4.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        return this;
    }
}
