/*
 * Shows a taste dialog with two rows of radio options, sugar and temperature, built at runtime
 * from two string lists, plus a confirm button. setList() must be called before build(), because
 * build() creates one RadioButton per list entry. Each button's id is its list index, so the
 * public sugerMessage and temperatureMessage fields hold the index of the checked option in each
 * row, starting at 0. Pressing confirm hands the button to the OnDialogClickListener, which can
 * read those two fields; the dialog stays open until the caller calls dismiss().
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.util.List;

//自定义口味选择dialog
public class DialogTaste implements View.OnClickListener {
    private Context mContext;
    private Dialog dialog;
    private Display display;
    private OnDialogClickListener listener;
    private RadioGroup sugerRadioGroup;//组合控件
    private RadioGroup temperatureRadioGroup;//组合控件
    private LinearLayout bgLayout;
    /**
     * Index of the checked sugar option. The initial 0 matches the first item, which addView()
     * checks before the change listener is attached.
     */
    public  int sugerMessage=0;
    public  int temperatureMessage=0;
    private Button btn_confirm;
    private List<String> sugerlist;
    private List<String> temperaturelist;
    public DialogTaste(Context context) {
        this.mContext = context;
        //获取窗口管理者
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //得到屏幕的宽高
        display = windowManager.getDefaultDisplay();
    }
    /**
     * Callback used only for the confirm button.
     */
    public interface OnDialogClickListener {
        public void OnDialogClick(View view);
    }
    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.listener =listener;
    }
    public DialogTaste setList(List<String> list1 ,List<String> list2){
        this.sugerlist = list1;
        this.temperaturelist=list2;
        return this;
    }
    public DialogTaste build() {
        View view = View.inflate(mContext, R.layout.dialog_taste, null);
        sugerRadioGroup = view.findViewById(R.id.sugar_radioGroup);
        temperatureRadioGroup = view.findViewById(R.id.temperature_radioGroup);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        bgLayout = view.findViewById(R.id.taste_bg_layout);
        //定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(view);
        //调整dialog背景大小
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
        // Fills each group from its list, so sugerlist and temperaturelist must already be set by
        // setList().
        addView(sugerRadioGroup,sugerlist);
        addView(temperatureRadioGroup,temperaturelist);

        // These listeners are attached after addView() has checked item 0, so that first check
        // does not fire them; the fields' initial value of 0 already matches it.
        sugerRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                sugerMessage=checkedId;
            }
        });
        temperatureRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                temperatureMessage=checkedId;
            }
        });
        return this;
    }
    public DialogTaste show() {
        dialog.show();
        return this;
    }
    /**
     * The confirm path does not call this; the caller closes the dialog itself.
     */
    public DialogTaste dismiss() {
        dialog.dismiss();
        return this;
    }
    private void addView(RadioGroup radioGroup,List<String> list){
        //前三项的累计宽度，用于第四项换行时的左边距
        int length=0;
        for (int i = 0; i < list.size(); i++) {
            RadioButton radioBtn = new RadioButton(mContext);
            radioGroup.addView(radioBtn);
            setRaidBtnAttribute(radioBtn, list.get(i), i);
            //设置RadioButton的边距
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioBtn
                    .getLayoutParams();

            // The running total in dp matches the width set in setRaidBtnAttribute() plus the 10
            // dp right margin: 90+10 for item 0, 60+10 for a label of up to three characters, and
            // 10 more for each extra character. For example, labels "不加糖", "半糖", "多加点糖" give 100,
            // then 170, then 170+80 = 250.
            if (i<=2){
                if (i==0){
                    length+=100;
                }else{
                    if (list.get(i).length()<=3){
                        length+=70;
                    }else{
                        length+=70+(list.get(i).length()-3)*10;
                    }
                }

                layoutParams.setMargins(
                        0,0,UIUtils.dp2Px(10),0);
            }else if (i==3){
                // Pulls the fourth button back by the width of the first three and 45 dp down, so
                // in the horizontal group it starts a second row under the first; with the example
                // above its left margin is -250 dp.
                layoutParams.setMargins(
                        UIUtils.dp2Px(-length),UIUtils.dp2Px(45),UIUtils.dp2Px(10),0);
            }else {
                // Items after the fourth keep the 45 dp top offset and follow the fourth one in
                // that second row.
                layoutParams.setMargins(
                        0,UIUtils.dp2Px(45),UIUtils.dp2Px(10),0);
            }
            // The params object came from setRaidBtnAttribute(), so width and height are kept and
            // only the margins change.
            radioBtn.setLayoutParams(layoutParams);
        }
        //设置第一项被选择
        radioGroup.check(0);
    }
    /**
     * 设置RadioButton的属性
     * @param   radioBtn   RadioButton
     * @param   text  文字
     * @param   i  序号，同时作为ID
     */
    private void setRaidBtnAttribute(RadioButton radioBtn, String text, int i){
        if(radioBtn == null){
            return;
        }
        //设置样式
        radioBtn.setBackgroundResource(R.drawable.taste_radio_group_selector);
        radioBtn.setTextColor(mContext.getResources().getColorStateList(R.color.taste_radio_textcolor));
        // Hiding the radio circle leaves the selector background and colour list to show the
        // checked state. Ids are list indexes from 0 upward in both groups. Width is 90 dp for the
        // first item, 60 dp for a label of up to three characters and 10 dp more per extra
        // character (a four-character label gets 70 dp); height is 35 dp.
        radioBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置ID
        radioBtn.setId(i);
        //设置文字
        radioBtn.setText(text);
        //设置文字居中
        radioBtn.setGravity(Gravity.CENTER);
        //设置宽高

        radioBtn.setLayoutParams(i==0?new LinearLayout.LayoutParams(UIUtils.dp2Px(90), UIUtils.dp2Px(35)):
                text.length()<=3 ? new LinearLayout.LayoutParams(UIUtils.dp2Px(60), UIUtils.dp2Px(35)):
                        new LinearLayout.LayoutParams(UIUtils.dp2Px(60 +(text.length() - 3) * 10), UIUtils.dp2Px(35)));
    }
    /**
     * Only the confirm button registers this class as its click listener, so v is that button;
     * setOnDialogClickListener() must have been called before it is pressed.
     */
    @Override
    public void onClick(View v) {
        //将控件的id传出让外层处理
        listener.OnDialogClick(v);
    }

}
