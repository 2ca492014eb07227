/*
 * Full-screen popup on a half-transparent black background that shows one image and a close
 * button. The constructor inflates dialog_img_main, wires the touch and click handlers, and keeps
 * the listener. updataView then loads an image and records the SliderInfo that a tap on the image
 * reports. The image and close buttons only notify the DialogCencleLisener and do not dismiss; a
 * release above the main view is handled in the touch listener.
 */
package cn.com.dravolio.chinesecinema.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BasePopwindow;
import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.util.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class MainImgPopup extends BasePopwindow {
    private Activity context;
    private View mMenuView;
    private ImageView imgLogo;
    private ImageView imgCancle;
    /**
     * Set by updataView and null until then, so tapping the image before any update reports null.
     */
    private Slider.SliderInfo sliderInfo;
    public MainImgPopup(Activity context, final DialogCencleLisener dialogLisener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_img_main, null);
        imgLogo = (ImageView) mMenuView.findViewById(R.id.img_logo);
        imgCancle = (ImageView) mMenuView.findViewById(R.id.img_cancel);

        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is relative to the main view's parent, while getY is relative to
                // mMenuView. The comparison therefore matches when main sits directly in
                // mMenuView: a release above main's top counts as outside and dismisses.
                int height = mMenuView.findViewById(R.id.main).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {

                        dismiss();
                    }
                }
                // Returning true consumes every event this listener receives, including releases
                // below the boundary, which do nothing.
                return true;
            }
        });

        imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogLisener!=null){
                    // Passes null instead of the stored SliderInfo, so the listener gets no slider
                    // data for the close button.
                    dialogLisener.onClick(view,null);
                }
            }
        });

        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogLisener!=null){
                    // Reports whatever SliderInfo the last updataView call stored.
                    dialogLisener.onClick(view,sliderInfo);
                }
            }
        });
    }

    /**
     * Two overloads, one for a resource id and one for a string source. Both store the SliderInfo,
     * then load into imgLogo with FitCenter followed by GlideRoundTransform(15) and
     * DiskCacheStrategy.ALL.
     */
    public void updataView(int pic,Slider.SliderInfo mSliderInfo){
        this.sliderInfo=mSliderInfo;
        Glide.with(context).load(pic).transform(new FitCenter(context),new GlideRoundTransform(context,15)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgLogo);
    }
    public void updataView(String pic,Slider.SliderInfo mSliderInfo){
        this.sliderInfo=mSliderInfo;
        Glide.with(context).load(pic).transform(new FitCenter(context),new GlideRoundTransform(context,15)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgLogo);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
