/*
 * A looping picture carousel built from an inflated layout that holds a ViewPager, a caption
 * TextView and a row of dots. setData builds one ImageView per URL or resource id, plus one dot
 * each. The adapter then reports an endless page count and starts at a large page that maps to
 * picture 0. Each page position is taken modulo the picture count to choose the picture, caption
 * and selected dot. startLoop advances one page every 2 seconds on the main-thread handler. It
 * pauses while a finger is down and pauses or resumes as the view detaches or reattaches.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：轮播条
 */
public class CarouselPicture extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private Context mContext;
    public RelativeLayout mRlLayout;
    public ViewPager viewPager;
    public TextView tvDescribe;
    public LinearLayout llDots;
    private String[] urls;
    private String[] datas;
    private int[] resIds;
    private List<ImageView> picturels;
    int count;
    /**
     * The starting page is half of Integer.MAX_VALUE, so the user can swipe a very long way in
     * either direction.
     */
    int current = Integer.MAX_VALUE / 2;
    int prePosition = 0;
    private MyThtead myThtead;
    private AutoScrollTask mAutoScrollTask;

    /**
     * Each message moves the pager forward by one page. MyThtead sends these messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(i);
        }
    };

    public RelativeLayout getRlLayout() {
        return mRlLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public TextView getTvDescribe() {
        return tvDescribe;
    }

    public LinearLayout getLlDots() {
        return llDots;
    }

    public CarouselPicture(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CarouselPicture(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void startLoop() {
        autoLoop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes auto-scrolling on reattach, but only after startLoop has created the task.
        if (mAutoScrollTask != null) {
            mAutoScrollTask.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending scroll callbacks are removed when the view leaves the window.
        if (mAutoScrollTask != null) {
            mAutoScrollTask.stop();
        }
        super.onDetachedFromWindow();
    }

    private ImageView createPicture(int i) {
        ImageView picture = new ImageView(mContext);
        picture.setScaleType(ImageView.ScaleType.FIT_XY);
        // URLs take priority over resource ids when both are set.
        if (null != urls && urls.length > 0) {
            GlideUtil.getInstance().ImageLoad(mContext, urls[i], 0, picture);
        } else if (null != resIds && resIds.length > 0) {
            picture.setBackgroundResource(resIds[i]);
        }
        return picture;
    }

    private void initView() {
        View view = inflate(mContext, R.layout.carousel_picture, this);
        mRlLayout = view.findViewById(R.id.rl_layout);
        viewPager = view.findViewById(R.id.viewpager);
        tvDescribe = view.findViewById(R.id.tv_describe);
        llDots = view.findViewById(R.id.ll_dots);
    }

    public void setData(String[] urls, String datas[]) {
        this.urls = urls;
        this.datas = datas;
        // count drives the dot row, the modulo mapping and the adapter's page count.
        count = urls.length;
        initData(count);
    }

    public void setData(int[] res, String datas[]) {
        this.resIds = res;
        this.datas = datas;
        count = res.length;
        initData(count);
    }

    private void initData(int count) {
        llDots.removeAllViews();
        prePosition = 0;
        picturels = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            //点
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dp2Px(5), UIUtils.dp2Px(5));
            ImageView dot = new ImageView(mContext);
            if (i != 0) {
                params.setMargins(UIUtils.dp2Px(10), 0, 0, 0);
            }
            dot.setLayoutParams(params);
            dot.setBackgroundResource(R.drawable.selector_dots);
            llDots.addView(dot);
            //图片
            ImageView picture = new ImageView(mContext);
            picture.setScaleType(ImageView.ScaleType.FIT_XY);
            if (null != urls && urls.length > 0) {
                GlideUtil.getInstance().ImageLoad(mContext, urls[i], 0, picture);
                Log.d("aaa", "initData: urls =" + urls.length);
            } else if (null != resIds && resIds.length > 0) {
                picture.setBackgroundResource(resIds[i]);
            }
            picturels.add(picture);
        }

        // Requires at least one picture: with a count of 0 the modulo in getIntMaxValueMiddle
        // throws ArithmeticException.
        viewPager.setAdapter(new MyPagerAdapter());
        //让viewpager跳到最大值的中间
        viewPager.setCurrentItem(getIntMaxValueMiddle());
        //手动跳到第一项, ViewPager默认显示第一项, 不会触发到onPageElected();
        llDots.getChildAt(prePosition).setSelected(true);
        //给前台UI设置选中的条目
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 让viewpager滑动到最大值中间的那一页
     */
    int getIntMaxValueMiddle() {
        // Rounds down to a multiple of count, so the start page maps to picture 0. With 4
        // pictures, 1073741823 becomes 1073741820.
        current = current - (current % count);
        return current;
    }

    private void autoLoop() {
        //开启任务
        mAutoScrollTask = new AutoScrollTask(viewPager);
        mAutoScrollTask.start();
        //当用户滑动ViewPager时，让滑动暂停，手指离开时，让滑动开始
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mAutoScrollTask.stop();
                        break;
                    case MotionEvent.ACTION_UP:
                        mAutoScrollTask.start();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mAutoScrollTask.start();
                        break;
                    case MotionEvent.ACTION_MOVE:

                    default:
                        break;
                }
                // Returning false lets the ViewPager still handle the swipe itself.
                return false;
            }
        });

    }

    class AutoScrollTask implements Runnable {
        private ViewPager mViewPager;

        public AutoScrollTask(ViewPager viewPager) {
            this.mViewPager = viewPager;
        }

        /**
         * Pending runs are removed before posting, so repeated start calls never stack up and
         * speed up the loop.
         */
        public void start() {
            UIUtils.getMainThreadHandler().removeCallbacks(this);
            UIUtils.getMainThreadHandler().postDelayed(this, 2000);
        }

        public void stop() {
            UIUtils.getMainThreadHandler().removeCallbacks(this);
        }

        @Override
        public void run() {
            int currentItem = mViewPager.getCurrentItem();
            currentItem++;
            // Moves one page forward and reschedules itself, which keeps the loop going until stop
            // is called.
            mViewPager.setCurrentItem(currentItem);
            start();
        }
    }


    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (count > 0) {
                // The page count is effectively endless only when there are pictures; otherwise it
                // is 0.
                return Integer.MAX_VALUE;
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public ImageView instantiateItem(ViewGroup container, int position) {
            // Maps the page to a picture index; the cached ImageView is reused unless another page
            // already holds it.
            position = position % count;
            ImageView image = picturels.get(position);
            // A view can have only one parent. With 2 pictures, the pages on either side of the
            // current one both map to the same index, so the second one gets a fresh ImageView.
            if (image.getParent() != null) {
                image = createPicture(position);
            }
            // The view is added to viewPager, which is the container the adapter is bound to.
            viewPager.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view so its ImageView can be attached again later.
            viewPager.removeView((ImageView) object);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    class MyThtead extends Thread {
        boolean isRunning = true;
        ViewPager mViewPager;

        public void setRunning(boolean isRunning) {
            this.isRunning = isRunning;
        }

        @Override
        public void run() {
            // Sends a page-advance message every 2 seconds until stopLoop clears isRunning.
            while (isRunning) {
                handler.sendEmptyMessage(1);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }


        @Override
        public synchronized void start() {
            super.start();
        }

        public void stopLoop() {
            setRunning(false);
        }

    }

    @Override
    public void onPageSelected(int index) {
        // When datas is set it needs at least count entries. prePosition tracks the selected
        // dot so that only one dot stays selected.
        index = index % count;
        if (datas != null) {
            tvDescribe.setText(datas[index]);
        }
        // Clears the old dot before it selects the new one, so the dot row keeps exactly one
        // selected dot.
        llDots.getChildAt(prePosition).setSelected(false);
        llDots.getChildAt(index).setSelected(true);
        prePosition = index;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
