/*
 * Shows a showtime reminder for a bought ticket, 80% of the screen width: film name, date, time,
 * language label, hall, seat, pickup code and a pickup QR image. build() inflates the layout and
 * must run before any setter; each setter writes one view and returns this for chaining. The
 * dialog can close through dismiss(), which setOnCancelListener() wires to the close icon, or
 * through a cancel caught by the listener that setCanceledOnTouchOutside() installs. Either way
 * closeMonitoring() runs, which drops the first id from the comma-separated "buy_film_id"
 * preference and clears "is_monitoring" when no further id remains.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.UIUtils;

public class DialogPlayRemind {
    private Context mContext;
    private Dialog dialog;
    private Display display;

    /**
     * Package-private view fields, all null until build() looks them up.
     */
    TextView mTvRemindTime;
    TextView mTvFilmName;
    TextView mTvPlayDate;
    TextView mTvPlayTime;
    TextView mTvFilmLanguageLabel;
    TextView mTvPlayCinemaRoom;
    TextView mTvPlaySeat;
    TextView mTvPlayCode;
    ImageView mIvPlayCancel;
    ImageView mIvPlayQrcode;

    /**
     * Created anew on each closeMonitoring() call rather than in the constructor.
     */
    private SPUtils mSpUtils;

    public DialogPlayRemind(Context context) {
        this.mContext = context;

        //获取窗口管理者
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //得到屏幕的宽高
        display = windowManager.getDefaultDisplay();

    }

    public DialogPlayRemind build() {
        View view = View.inflate(mContext, R.layout.dialog_play_remind, null);
        mTvRemindTime = view.findViewById(R.id.tv_remind_time);
        mTvFilmName = view.findViewById(R.id.tv_play_film_name);
        mTvPlayDate = view.findViewById(R.id.tv_play_date);
        mTvPlayTime = view.findViewById(R.id.tv_play_time);
        mTvFilmLanguageLabel = view.findViewById(R.id.tv_film_language_label);
        mTvPlayCinemaRoom = view.findViewById(R.id.tv_play_cinema_room);
        mTvPlaySeat = view.findViewById(R.id.tv_play_seat);
        mTvPlayCode = view.findViewById(R.id.tv_play_code);
        mIvPlayCancel = view.findViewById(R.id.iv_play_cancel);
        mIvPlayQrcode = view.findViewById(R.id.iv_play_qrcode);
        //定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.DialogStyle);
        // 80% of the display width in pixels, applied as layout params for the content view;
        // height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, params);
        return this;
    }

    /**
     * 设置提醒时间
     * @param remindTime
     */
    public DialogPlayRemind setRemindTime(String remindTime){
        mTvRemindTime.setText(remindTime);
        return this;
    }
    /**
     * 设置电影名称
     * @param filmName
     */
    public DialogPlayRemind setFilmName(String filmName){
        mTvFilmName.setText(filmName);
        return this;
    }
    /**
     * 设置放映日期
     * @param playDate
     */
    public DialogPlayRemind setPlayDate(String playDate){
        mTvPlayDate.setText(playDate);
        return this;
    }
    /**
     * 设置放映时间
     * @param playTime
     */
    public DialogPlayRemind setPlayTime(String playTime){
        mTvPlayTime.setText(playTime);
        return this;
    }
    /**
     * 设置语言标签
     * @param languageLabel
     */
    public DialogPlayRemind setLanguageLabel(String languageLabel){
        mTvFilmLanguageLabel.setText(languageLabel);
        return this;
    }
    /**
     * 设置影厅
     * @param cinemaRoom
     */
    public DialogPlayRemind setCinemaRoom(String cinemaRoom){
        mTvPlayCinemaRoom.setText(cinemaRoom);
        return this;
    }
    /**
     * 设置座位
     * @param seat
     */
    public DialogPlayRemind setSeat(String seat){
        mTvPlaySeat.setText(seat);
        return this;
    }
    /**
     * 设置取票码
     * @param takeTicketCode
     */
    public DialogPlayRemind setTakeTicketCode(String takeTicketCode){
        mTvPlayCode.setText(takeTicketCode);
        return this;
    }
    /**
     * 设置取票二维码
     * @param qrcode
     */
    public DialogPlayRemind setQrcode(String qrcode){
        // Loads the QR image named by the given string into the QR view at 200 dp by 200 dp
        // through the app's Glide helper.
        GlideUtil.getInstance().ImageLoad(mContext,qrcode,0,mIvPlayQrcode, UIUtils.dp2Px(200),UIUtils.dp2Px(200));
        return this;
    }

    public DialogPlayRemind setOnCancelListener(){
        // Routes the close icon through dismiss() rather than dialog.dismiss(), so the stored id
        // queue is advanced too.
        mIvPlayCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * 设置取消弹窗时关闭监听
     */
    public DialogPlayRemind setCanceledOnTouchOutside() {
        // Installs a cancel listener only. A cancel, such as a back press, does not go through
        // dismiss(), so closeMonitoring() is called here to keep the stored ids in step.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                closeMonitoring();
            }
        });
        return this;
    }

    /**
     * 显示控件
     */
    public DialogPlayRemind show() {
        dialog.show();
        return this;
    }

    /**
     * 消除控件
     */
    public DialogPlayRemind dismiss() {
        // Each call advances the stored queue by one id, so it should run once per reminder shown.
        // Preferences are updated before the dialog closes.
        closeMonitoring();
        dialog.dismiss();
        return this;
    }

    /**
     * 关闭控件后执行该方法<br/>
     * 关闭轮询请求，清除标签
     */
    private void closeMonitoring(){
        mSpUtils = new SPUtils(mContext);
        String buyRecordId = mSpUtils.getString("buy_film_id","");
        // Empty or missing value means nothing is queued, so both keys are cleared.
        if("".equals(buyRecordId)){
            mSpUtils.removeKey("is_monitoring");
            mSpUtils.removeKey("buy_film_id");
        }else if(buyRecordId.indexOf(",") != -1){
            String[] split = buyRecordId.split(",");
            if(split.length == 2){
                mSpUtils.putString("buy_film_id",split[1]);
            }else {
                String[] buy_film_ids = new String[split.length - 1];
                for (int i = 1; i < split.length; i++) {
                    buy_film_ids[i - 1] = split[i];
                }
                mSpUtils.putString("buy_film_id", TextUtils.join(",",buy_film_ids));
            }
        }else{
            // A single id with no comma was the last one, so the queue and the monitoring flag are
            // both removed.
            mSpUtils.removeKey("buy_film_id");
            mSpUtils.removeKey("is_monitoring");
        }
        // Logs the resulting id list and the monitoring flag under the "aaa" tag.
        Log.w("aaa", "closeMonitoring: "+mSpUtils.getString("buy_film_id",""));
        Log.w("aaa", "closeMonitoring: "+mSpUtils.getBoolean("is_monitoring",false));
    }
}
