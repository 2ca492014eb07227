/*
 * Builds each row of a list of discount coupons from DiscountInfo items, showing the amount, the
 * validity span, a usage label and an expandable remark block. getView takes the row's ViewHolder
 * from the view tag and refills every widget from the item. It wires two handlers: the remark
 * button flips the item's visibility flag and calls notifyDataSetChanged, so the next pass redraws
 * the expanded state from that flag, and the use button passes the row position to the
 * OnViewClickListener. The height-animation and measuring helpers work on whatever View they are
 * given.
 */
package cn.com.dravolio.chinesecinema.ui.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class DiscountAdapter extends BaseAdapter {
    public interface OnItemClick {
        void onItemClick(int position);
    }

    /**
     * Receives clicks on each row's use button. It must be set before a user can tap one, because
     * the handler in getView calls it with no null check.
     */
    OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public DiscountAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row gets a new ViewHolder, whose constructor binds its views;
        // recycled rows already carry theirs in the tag read below.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_discount, null);
            final ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final DiscountInfo info = (DiscountInfo) getItem(position);

        // The amount always shows two decimals, rounding halves up, so a price of 12.5 reads 12.50
        // and 3 reads 3.00.
        BigDecimal b1 = new BigDecimal(info.price);
        holder.mTvDiscountSum.setText("" + b1.setScale(2, BigDecimal.ROUND_HALF_UP));
        // The times are in seconds, and multiplying by 1000L makes the product a long in
        // milliseconds, so a value such as 2,000,000 does not overflow int arithmetic.
        String startTime = DateFormatUtil.getDateStr1(new Date(info.start_time * 1000L));
        String endTime = DateFormatUtil.getDateStr1(new Date(info.end_time * 1000L));
        holder.timeTv.setText(startTime + " — " + endTime);
        holder.mTvDiscountDead.setText(info.name);

        // These checks run in order and later ones overwrite earlier ones: a minimum spend, then a
        // non-empty goods list, then the no-threshold case when both are absent, and the
        // special-hall case last. One of the first three always matches, so a recycled row never
        // keeps an old label; for example, limitMoney 50 with two goods shows 部分商品可用.
        if (info.limitMoney != 0) {
            holder.discountInfoTv.setText("满" + info.limitMoney + "元可用");
        }
        if (info.getGoods().size() != 0) {//如果有部分可用商品竟然优先级最高
            holder.discountInfoTv.setText("部分商品可用");
        }
        if (info.limitMoney == 0 && info.getGoods().size() == 0) {
            holder.discountInfoTv.setText("无门槛");
        }
        //特殊厅未开放时，这几类券不可用
        if (info.type == 1 && (info.coupon_type == 3 || info.coupon_type == 4) && !info.open_special_hall) {
            // This exact text is compared again below, once to add special_explain and once to
            // choose which label view shows, so changing the wording means changing those
            // comparisons too.
            holder.discountInfoTv.setText("特殊厅不可用");
        }
        // Each section starts empty, so a null or empty field adds nothing to the joined remark
        // text.
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        SpannableStringBuilder builder1 = new SpannableStringBuilder("");
        SpannableStringBuilder builder2 = new SpannableStringBuilder("");
        SpannableStringBuilder builder3 = new SpannableStringBuilder("");
        SpannableStringBuilder builder4 = new SpannableStringBuilder("");

        //内容
        if (info.use_cinema != null && !info.use_cinema.equals("")) {
            String content;
            if (holder.discountInfoTv.getText().toString().equals("特殊厅不可用")) {
                content = "可用门店：\n" + info.use_cinema + "\n" + info.special_explain + "\n\n";
            } else {
                content = "可用门店：\n" + info.use_cinema + "\n\n";
            }
            builder = new SpannableStringBuilder(content);
            // The spans cover only the header: 可用门店： is five characters including the full-width
            // colon, so the black colour and bold stop before the newline.
            builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            StyleSpan colorSpan = new StyleSpan(Typeface.BOLD);
            builder.setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (info.limit_goods != null && !info.limit_goods.equals("")) {
            String content = "可兑卖品：\n" + info.limit_goods + "\n\n";
            builder1 = new SpannableStringBuilder(content);
            builder1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            StyleSpan colorSpan = new StyleSpan(Typeface.BOLD);
            builder1.setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (info.coupon_expire != null && !info.coupon_expire.equals("")) {
            String content = "有效期：\n" + info.coupon_expire + "\n\n";
            builder2 = new SpannableStringBuilder(content);
            // This header, 有效期：, is four characters, hence the end index 4.
            builder2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            StyleSpan colorSpan = new StyleSpan(Typeface.BOLD);
            builder2.setSpan(colorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (info.use_scenarios != null && !info.use_scenarios.equals("")) {
            String content = "使用场景：\n" + info.use_scenarios + "\n\n";
            builder3 = new SpannableStringBuilder(content);
            builder3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            StyleSpan colorSpan = new StyleSpan(Typeface.BOLD);
            builder3.setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (info.coupon_rules != null && !info.coupon_rules.equals("")) {
            String content = "使用细则：\n" + info.coupon_rules;
            builder4 = new SpannableStringBuilder(content);
            builder4.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            StyleSpan colorSpan = new StyleSpan(Typeface.BOLD);
            builder4.setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // append changes builder in place, so the sections join in the order stores, goods,
        // validity, scenarios, rules.
        holder.remarkTv.setText(builder.append(builder1).append(builder2).append(builder3).append(builder4));
        final View remarkLayout = holder.remarkLayout;
        final CheckBox checkbox = holder.checkbox;
        // The checkbox and layout take their state from the item, not from the recycled view, so a
        // reused row shows its own coupon's state.
        if (info.visibility) {
            /**
             * 这个位置判断是为了 在item 改变位置后 原本是展开的item 仍然是展开的
             */
            remarkLayout.setVisibility(View.VISIBLE);
            checkbox.setChecked(true);
        } else {
            remarkLayout.setVisibility(View.GONE);
            checkbox.setChecked(false);
        }
        holder.remark_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the layout's current visibility, stores the opposite state in info, then
                // notifyDataSetChanged rebuilds the rows so getView applies it again from
                // info.visibility.
                if (remarkLayout.getVisibility() == View.GONE) {
                    info.visibility = true;
                    checkbox.setChecked(true);
                    remarkLayout.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                } else {
                    info.visibility = false;
                    checkbox.setChecked(false);
                    remarkLayout.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }
            }
        });

        holder.useBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was last built, so the listener
                // gets the index of the coupon shown at that time.
                onViewClickListener.onViewClick(v, position);
            }
        });


        holder.tv1.setText("有效期（" + DateFormatUtil.getTimeDistance(new Date(System.currentTimeMillis()), new Date(info.end_time * 1000L)) + "天）：");
        // A no-threshold coupon shows its own view and removes the label. Otherwise that view goes
        // INVISIBLE, keeping its space, and the label returns for rows recycled from a
        // no-threshold coupon.
        if (holder.discountInfoTv.getText().toString().equals("无门槛")) {
            holder.wumenkanTv.setVisibility(View.VISIBLE);
            holder.discountInfoTv.setVisibility(View.GONE);
        } else {
            holder.wumenkanTv.setVisibility(View.INVISIBLE);
            holder.discountInfoTv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * view延时展开动画
     */
    private void animOpen(final View v, final DiscountInfo info) {
        // The listener is registered before the view is made visible, so it catches the layout
        // pass that change triggers. It removes itself to run only once, stores the measured
        // height in info.height and animates from 0 up to that height.
        v.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        v.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);

                        info.height = v.getMeasuredHeight();
                        ValueAnimator animator = createDropAnim(v, 0,
                                v.getMeasuredHeight());
                        animator.start();
                    }
                });
        v.setVisibility(View.VISIBLE);
    }

    /**
     * view延时关闭动画
     */
    private void animClose(final View v) {
        // Shrinks from the current height to 0 and sets GONE only when the animation ends, so the
        // view stays in the layout while it collapses.
        int origHeight = v.getHeight();
        ValueAnimator animator = createDropAnim(v, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);

            }
        });
        animator.start();

    }

    /**
     * 创建改变view高度的动画
     */
    private ValueAnimator createDropAnim(final View view, int start, int end) {
        // Each frame writes the animated int into the layout params and sets them again, so the
        // view lays out at that height. The caller must start the animator that is returned.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = value;
                view.setLayoutParams(params);
            }
        });
        return animator;
    }

    /**
     * 测量View未显示没显示前的宽高
     */
    public int[] unDisplayViewSize(View view) {
        int width;
        int height;
        int[] result = new int[2];

        // UNSPECIFIED specs let the view report the size it wants with no limit from a parent.
        // Index 0 holds the width and index 1 the height.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        width = view.getMeasuredWidth();
        height = view.getMeasuredHeight();
        result[0] = width;
        result[1] = height;
        return result;

    }

    /**
     * The fields are package-private because the ViewBinder in this package assigns them in bind
     * and clears them in unbind.
     */
    static class ViewHolder {
        TextView mTvDiscountSum;
        RelativeLayout mRlDiscountSumBg;
        TextView mTvDiscountDead;
        ImageView mImgIcom;
        TextView mTvUser;
        RelativeLayout remark_btn;
        TextView remarkTv;
        CheckBox checkbox;
        RelativeLayout remarkLayout;
        TextView discountInfoTv;
        TextView timeTv;
        TextView useBtn;
        TextView tv1;
        TextView wumenkanTv;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
