/*
 * Shows a dimmed full-screen dialog with a title, up to four text fields (message, password, code,
 * confirm password), a send-code button, and confirm and cancel actions, all reporting to one
 * DialogListener. Before showing it, callers pick a layout with one of the updataView methods or
 * updataViewBind. These set which fields are visible and store flag and isDismis, which the click
 * handlers read. The confirm and send-code buttons both call onSureClickListener with the same
 * four values, so the listener tells them apart by the clicked view's id, which SURE_ID and
 * CODE_ID expose. dismiss clears two fields and stops any countdown.
 */
package cn.com.dravolio.chinesecinema.ui.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BasePopwindow;
import cn.com.dravolio.chinesecinema.listener.DialogListener;

/**
 *弹框
 */
public class InputPopupWindow extends BasePopwindow {
	public static final int SURE_ID=R.id.view_sure;
	public static final int CODE_ID=R.id.tv_input_code;
    private View mMenuView;
    private TextView mTvTitle;
    private EditText etMessage;
    private EditText etPassword;
    private EditText etCode;
    private EditText etComPwd;
    private TextView mTvSure;
    private TextView mTvCancel;
    private TextView mTvCode;
    private RelativeLayout mRlInputCode;
    private LinearLayout dialogContext;
    /**
     * Passed unchanged to the listener with each click; only updataView(String,int) sets it, and
     * dismiss does not reset it.
     */
    private int flag=0;
	/**
	 * When true, the confirm button leaves the dialog open; only updataViewBind sets it, and
	 * neither the other layouts nor dismiss reset it.
	 */
	private boolean isDismis;

    public InputPopupWindow(Activity context, final DialogListener itemsOnClick) {
        super(context,itemsOnClick);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 布局填充器单独一份
        mMenuView = inflater.inflate(R.layout.view_input_password, null);
        dialogContext=(LinearLayout)mMenuView.findViewById(R.id.dialog_main_context);
        etMessage=(EditText)mMenuView.findViewById(R.id.view_input_messge);
        etPassword = (EditText) mMenuView.findViewById(R.id.view_input_password);
        etComPwd = (EditText) mMenuView.findViewById(R.id.view_input_commpassword);
        etCode = (EditText) mMenuView.findViewById(R.id.view_input_code);
        mTvTitle = (TextView) mMenuView.findViewById(R.id.view_title);
        mTvSure = (TextView) mMenuView.findViewById(R.id.view_sure);
        mTvCancel = (TextView) mMenuView.findViewById(R.id.view_cancel);
        mRlInputCode = (RelativeLayout) mMenuView.findViewById(R.id.rl_input_code);
        mTvCode = (TextView) mMenuView.findViewById(R.id.tv_input_code);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is fixed as message, password, code, confirm password; hidden fields
                // still contribute their text.
                String[] str=new String[]{	getMessage(),
									getPassword(),
									getCode(),
									getComPassword()};
                itemsOnClick.onSureClickListener(v,str,flag);
				// The listener runs before the dialog closes; with isDismis true, closing is left
				// to the caller.
				if(!isDismis) {
					dismiss();
				}
            }
        });
        mTvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first keeps a second tap from sending another request and
                // starting another timer while one runs.
                mTvCode.setEnabled(false);
                mTvCode.setBackgroundResource(R.drawable.shape_btn_complain);
                String[] str=new String[]{getMessage(),
										getPassword(),
										getCode(),
										getComPassword()};
                itemsOnClick.onSureClickListener(v,str, flag);
                mTvCode.setText("还剩60秒");
                // Counts 60000 ms in 1000 ms steps; the division truncates, so a tick with 59980
                // ms left shows 还剩59秒.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTvCode.setText("还剩"+(String.valueOf(millisUntilFinished / 1000))+"秒");
                    }

                    @Override
                    public void onFinish() {
                        mTvCode.setEnabled(true);
                        mTvCode.setBackgroundResource(R.drawable.shape_btn_normal);
                        mTvCode.setText("重新获取");
                    }
                };
                timer.start();
            }
        });

        /*设置Popuwindow控件的宽高*/
        context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // The dialog body takes five sixths of the display width, for example 900 px on a 1080 px
        // display, while the popup itself fills the screen to show the dimmed backdrop.
        dialogContext.getLayoutParams().width=w*5/6;


        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xa0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Only a release above the top of the dialog_mian box dismisses; taps inside or
                // below it are consumed without effect, since the handler returns true.
                int height = mMenuView.findViewById(R.id.dialog_mian).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                    	dismiss();
                    }
                }
                return true;
            }
        });
    }
    public boolean isDismis() {
		return isDismis;
	}

	/**
	 * Each of the four getters returns its field's trimmed text, or an empty string if that view
	 * was not found in the layout.
	 */
	private String getMessage() {
		String  message = "";
		if (etMessage!=null){
			message = etMessage.getText().toString().trim();
		}
		return message;
	}

	private	String getCode() {
		String  code = "";
		if (etCode!=null){
			code = etCode.getText().toString().trim();
		}
		return code;
	}
	private	String getPassword() {
		String  password = "";
		if (etPassword!=null){
			password = etPassword.getText().toString().trim();
		}
		return password;
	}
	private String getComPassword(){
    	String password="";
    	if (etComPwd!=null){
    		password=etComPwd.getText().toString().trim();
		}
    	return password;
	}

	/**
	 * Only message and password are cleared; code and confirm-password text remain for the next
	 * show.
	 */
	private void cleanAll() {
		if (etMessage!=null){
			etMessage.setText("");
		}
		if (etPassword!=null){
			etPassword.setText("");
		}
	}

    /**
     * @param title 设置标题
     * @param flag 设置标识
     */
    public void updataView(String title,int flag) {
    	// Hides the code row and shows message only for flag 0; the password and confirm fields
    	// keep whatever visibility an earlier call gave them.
    	mRlInputCode.setVisibility(View.GONE);
    	this.flag=flag;
        if (etMessage!=null){
			if (flag==0){
				etMessage.setVisibility(View.VISIBLE);
			}else {
				etMessage.setVisibility(View.GONE);
			}
		}
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }
	/**
	 * @param title 设置标题
	 */
	public void updataView(String title,String tilte1,String hindOld) {
		mRlInputCode.setVisibility(View.GONE);
		// A null hint hides its field and a non-null one shows it with that hint; a null title
		// falls back to 提示.
		if (hindOld==null){
			etPassword.setVisibility(View.GONE);
		}else {
			etPassword.setVisibility(View.VISIBLE);
			etPassword.setHint(hindOld);
		}
		if (tilte1==null){
			etMessage.setVisibility(View.GONE);
		}else {
			etMessage.setVisibility(View.VISIBLE);
			etMessage.setHint(tilte1);
		}
		if (mTvTitle != null) {
			mTvTitle.setText(title==null?"提示":title);
		}
	}
	CountDownTimer timer;
	/**
	 * Bind layout: shows the code row and the confirm-password field and stores isDismis; message
	 * gets the new hint, but its visibility is left as before.
	 */
	public void updataViewBind(String title, String hint, boolean isDismis){
		mTvTitle.setText(title);
		this.isDismis=isDismis;
    	etMessage.setHint(hint);
		mRlInputCode.setVisibility(View.VISIBLE);
		etComPwd.setVisibility(View.VISIBLE);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		cleanAll();
		// cancel does not fire onFinish, so onFinish is called directly to re-enable the code
		// button and reset its text before the timer is dropped.
		if (timer!=null){
			timer.cancel();
			timer.onFinish();
			timer=null;
		}
	}
}
