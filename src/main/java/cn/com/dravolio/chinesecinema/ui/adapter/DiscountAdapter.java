/*
 * Fills coupon rows from DiscountInfo items in one of two modes, chosen by setInMy. In "my" mode
 * each row gets a detail panel of up to five rich-text sections that opens and closes with a
 * height animation when the row body is tapped. The open flag and measured height are stored on
 * the DiscountInfo item, so recycled rows come back in the same state. Otherwise getView only
 * makes sure each position has a false-by-default entry in the film or goods selection map, and
 * clearFilmStates or clearGoodsStates later make one position the only true one. Those maps exist
 * only after setType or setSetMeal has been called. Taps on mTvUser go to the OnItemClick listener
 * with the row position.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DiscountAdapter extends BaseAdapter {
    /**
     * Position to selected flag for film coupons. It is made new by each setType call.
     */
    public HashMap<Integer, Boolean> filmDiscountStatus;
    /**
     * Position to selected flag for goods coupons. It is made new by setSetMeal, and by setType
     * only when the type is "2".
     */
    public HashMap<Integer, Boolean> goodsDiscountStatus;
    String[] discountId;
    /**
     * "1" puts every row in the film map. "2" picks the map from each item's own type, 1 for film
     * or 2 for goods.
     */
    String type;
    /**
     * True turns on the expandable detail panel and the coupon-type label logic.
     */
    boolean isInMy;
    /**
     * When true, every row goes to the goods map whatever type is.
     */
    boolean isSetMeal;
    boolean isFirst = true;
    private OnItemClick itemClick;

    public DiscountAdapter(Context context, List data) {
        super(context, data);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_discount, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DiscountInfo discountInfo = (DiscountInfo) getItem(position);
        // The price is shown with two decimals, rounding half up, so 5 shows as "5.00".
        holder.mTvDiscountSum.setText(new BigDecimal(discountInfo.price).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        // The times are in seconds. Multiplying by 1000L makes the product a long, which matters
        // if the fields are int: 2,000,000,000 * 1000 would overflow an int.
        holder.mTvDiscountDeadline.setText(DateFormatUtil.getDateStr(new Date(discountInfo.start_time * 1000L)) + " — " + DateFormatUtil.getDateStr(new Date(discountInfo.end_time * 1000L)));
        holder.mTvDiscountDead.setText(discountInfo.name);
        // A price of zero or less hides the price block. Coupon type 4 below hides it again even
        // when the price is positive.
        holder.mLlPrice.setVisibility(discountInfo.price > 0 ? View.VISIBLE : View.GONE);
        GlideUtil.getInstance().ImageLoad(getContext(), "https://img.example" + discountInfo.icon, 0, holder.mImgIcom);
        holder.mTvDiscountCouonUsage.setText(discountInfo.remark);
        // Only coupon_type 4 shows the mTvUser label, whose click goes to the listener. Every
        // other type hides it.
        if (isInMy) {
            if (discountInfo.coupon_type == 1) {
                holder.mTvUser.setVisibility(View.GONE);
            } else {
                if (discountInfo.coupon_type == 4) {//核销券
                    holder.mTvUser.setText("核销");
                    holder.mTvUser.setVisibility(View.VISIBLE);
                    holder.mLlPrice.setVisibility(View.GONE);
                } else if (discountInfo.coupon_type == 5) {
                    holder.mTvUser.setVisibility(View.GONE);
                } else {
                    holder.mTvUser.setVisibility(View.GONE);
                }
            }
            // Each section starts empty, so a missing field adds nothing when the sections are
            // appended.
            SpannableStringBuilder span1 = new SpannableStringBuilder("");
            SpannableStringBuilder span2 = new SpannableStringBuilder("");
            SpannableStringBuilder span3 = new SpannableStringBuilder("");
            SpannableStringBuilder span4 = new SpannableStringBuilder("");
            SpannableStringBuilder span5 = new SpannableStringBuilder("");
            //第一行
            if (discountInfo.use_cinema != null && !discountInfo.use_cinema.equals("")) {
                String str1 = "可用门店：\n" + discountInfo.use_cinema + "\n" + discountInfo.special_explain + "\n\n";
                span1 = new SpannableStringBuilder(str1);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                // The colour and bold cover the heading only: its four characters and the
                // full-width colon, which is 5 chars. The third heading has three characters plus
                // the colon, so it uses 0 to 4.
                span1.setSpan(colorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan sp = new StyleSpan(Typeface.BOLD);
                span1.setSpan(sp, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //第二行
            if (discountInfo.limit_goods != null && !discountInfo.limit_goods.equals("")) {
                String str2 = "可兑卖品：\n" + discountInfo.limit_goods + "\n\n";
                span2 = new SpannableStringBuilder(str2);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                span2.setSpan(colorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan sp = new StyleSpan(Typeface.BOLD);
                span2.setSpan(sp, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //第三行
            if (discountInfo.coupon_expire != null && !discountInfo.coupon_expire.equals("")) {
                String str3 = "有效期：\n" + discountInfo.coupon_expire + "\n\n";
                span3 = new SpannableStringBuilder(str3);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                span3.setSpan(colorSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan sp = new StyleSpan(Typeface.BOLD);
                span3.setSpan(sp, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //第四行
            if (discountInfo.use_scenarios != null && !discountInfo.use_scenarios.equals("")) {
                String str4 = "使用场景：\n" + discountInfo.use_scenarios + "\n\n";
                span4 = new SpannableStringBuilder(str4);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                span4.setSpan(colorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan sp = new StyleSpan(Typeface.BOLD);
                span4.setSpan(sp, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //第五行
            if (discountInfo.coupon_rules != null && !discountInfo.coupon_rules.equals("")) {
                // The last section gets no trailing blank lines, unlike the four before it.
                String str5 = "使用细则：\n" + discountInfo.coupon_rules;
                span5 = new SpannableStringBuilder(str5);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                span5.setSpan(colorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan sp = new StyleSpan(Typeface.BOLD);
                span5.setSpan(sp, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // SpannableStringBuilder.append returns the same builder, so span is span1 with the
            // other sections added in order, spans kept.
            SpannableStringBuilder span = span1.append(span2).append(span3).append(span4).append(span5);

            holder.remarkTv.setText(span);
            final View remarkLayout = holder.remarkLayout;
            final CheckBox checkbox = holder.checkbox;
            // The height is reset to WRAP_CONTENT because the animations leave a fixed pixel
            // height on the layout params. A recycled row could otherwise keep an earlier item's
            // height, or 0 after a close.
            ViewGroup.LayoutParams remarkParams = remarkLayout.getLayoutParams();
            remarkParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            remarkLayout.setLayoutParams(remarkParams);
            // The open state is kept on the item, not the view, so it survives scrolling and
            // recycling.
            if (discountInfo.visibility) {
                remarkLayout.setVisibility(View.VISIBLE);
                checkbox.setChecked(true);
            } else {
                remarkLayout.setVisibility(View.GONE);
                checkbox.setChecked(false);
            }
            // remark_btn takes no clicks of its own. Opening and closing is handled only by
            // bgLayout's listener.
            holder.remark_btn.setClickable(false);
            holder.bgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (remarkLayout.getVisibility() == View.GONE) {
                        discountInfo.visibility = true;
                        checkbox.setChecked(true);
                        // A height of 0 means the panel was never measured. animOpen measures it
                        // after layout and stores the height, and later opens animate straight to
                        // the stored value.
                        if (discountInfo.height == 0)
                            animOpen(remarkLayout, discountInfo);
                        else {
                            remarkLayout.setVisibility(View.VISIBLE);
                            ValueAnimator animator = createDropAnim(remarkLayout, 0, discountInfo.height);
                            animator.start();
                        }
                    } else {
                        // The flag is set before the close animation starts, so a rebind during
                        // the animation already shows the panel closed.
                        discountInfo.visibility = false;
                        checkbox.setChecked(false);
                        animClose(remarkLayout);
                    }
                }
            });
        } else {
            // Each bound position gets an entry: a missing or false flag is written as false, and
            // true is left alone. Under type "2", items whose type is neither 1 nor 2 get no
            // entry.
            if (isSetMeal) {
                if (getGoodsStates(position) == null || !getGoodsStates(position)) {
                    setGoodsStates(position, false);
                }
            } else {
                if ("1".equals(type)) {
                    if (getFilmStates(position) == null || !getFilmStates(position)) {
                        setFilmStates(position, false);
                    }
                } else if ("2".equals(type)) {
                    if (discountInfo.type == 1) {
                        if (getFilmStates(position) == null || !getFilmStates(position)) {
                            setFilmStates(position, false);
                        }
                    } else if (discountInfo.type == 2) {
                        if (getGoodsStates(position) == null || !getGoodsStates(position)) {
                            setGoodsStates(position, false);
                        }
                    }

                }
            }
        }
        // The listener is set again on every bind, so a recycled row reports its current position.
        // setOnItemClick must be called before a tap.
        holder.mTvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onItemClick(position);
            }
        });
        return convertView;
    }


    /**
     * Filled by ButterKnife.bind through DiscountAdapter$ViewHolder$$ViewBinder. The remark,
     * bgLayout and checkbox fields are used only in "my" mode.
     */
    static class ViewHolder {
        TextView mTvDiscountSum;
        RelativeLayout mRlDiscountSumBg;
        TextView mTvDiscountCouonUsage;
        TextView mTvDiscountDeadline;
        TextView mTvDiscountDead;
        ImageView mImgIcom;
        LinearLayout mLlPrice;
        TextView mTvUser;
        RelativeLayout remarkLayout;

        //内容区域
        LinearLayout bgLayout;

        //展开按钮
        RelativeLayout remark_btn;

        TextView remarkTv;

        CheckBox checkbox;

        TextView wumenkanTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setInMy(boolean inMy) {
        isInMy = inMy;
    }

    /**
     * Replaces the goods map, which drops every earlier goods flag.
     */
    public void setSetMeal(boolean setMeal) {
        isSetMeal = setMeal;
        goodsDiscountStatus = new HashMap<>();
    }

    public void setDiscountId(String[] discountId) {
        this.discountId = discountId;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Always replaces the film map. For any type other than "2" the goods map is left as it was,
     * which may be null.
     */
    public void setType(String type) {
        this.type = type;
        filmDiscountStatus = new HashMap<>();
        if ("2".equals(type)) {
            goodsDiscountStatus = new HashMap<>();
        }
    }

    /**
     * Single selection: every known position is set false, then position is set true. position
     * does not need to have an entry already. Overwriting existing keys while iterating keySet is
     * not a structural change.
     */
    public void clearFilmStates(int position) {
        for (Integer i : filmDiscountStatus.keySet()) {
            filmDiscountStatus.put(i, false);
        }
        filmDiscountStatus.put(position, true);
    }

    /**
     * Returns null for a position that has no entry yet, which is why callers test for null before
     * unboxing.
     */
    public Boolean getFilmStates(int position) {
        return filmDiscountStatus.get(position);
    }

    public void setFilmStates(int position, boolean value) {
        filmDiscountStatus.put(position, value);
    }

    /**
     * Works like clearFilmStates, on the goods map.
     */
    public void clearGoodsStates(int position) {
        for (Integer i : goodsDiscountStatus.keySet()) {
            goodsDiscountStatus.put(i, false);
        }
        goodsDiscountStatus.put(position, true);
    }

    public Boolean getGoodsStates(int position) {
        return goodsDiscountStatus.get(position);
    }

    public void setGoodsStates(int position, boolean value) {
        goodsDiscountStatus.put(position, value);
    }

    /**
     * 展开
     */
    private void animOpen(final View view, final DiscountInfo discountInfo) {
        view.setVisibility(View.VISIBLE);

        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                discountInfo.height = view.getMeasuredHeight();
                ValueAnimator mAnimator = createDropAnim(view, 0, view.getMeasuredHeight());
                mAnimator.start();
            }
        });
    }

    /**
     * 关闭
     */
    private void animClose(final View v) {
        // Starts from the height currently drawn, so a panel that is only partly open closes from
        // where it is. It is set to GONE only at the end, and that is the state the next click and
        // getView check.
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
     * 属性动画
     */
    private ValueAnimator createDropAnim(final View view, int start, int end) {
        // On each frame the animated int is written as a fixed layout height, for example stepping
        // from 0 up to 300 px. The last value stays fixed after the animation, and the caller must
        // call start.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = value;
                view.setLayoutParams(params);
            }
        });
        return animator;
    }


    /**
     * 测量未显示view的尺寸
     */
    public int[] unDisplayViewSize(View view) {
        int[] rSize = new int[2];
        int vw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int vh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(vw, vh);
        rSize[0] = view.getMeasuredWidth();
        rSize[1] = view.getMeasuredHeight();
        return rSize;
    }

    public void setOnItemClick(OnItemClick click) {
        this.itemClick = click;
    }

    /**
     * Gets the adapter position of the row whose mTvUser label was tapped.
     */
    public interface OnItemClick {
        void onItemClick(int position);
    }
}
