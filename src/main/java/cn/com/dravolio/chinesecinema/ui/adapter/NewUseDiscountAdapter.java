/*
 * Renders each DiscountInfo as a coupon row showing the amount to two decimals, the name, a date
 * range, a threshold label and a collapsible remark section with bold black headings. getView
 * reuses rows through a ViewHolder kept in the view tag. Whether a row is expanded is stored on
 * DiscountInfo.visibility, so the state survives recycling. Tapping bgLayout flips that flag and
 * calls notifyDataSetChanged to redraw. Two position-to-boolean maps hold film and goods
 * selections; setType or setSetMeal creates them and must run before the matching clear, get or
 * set methods. Helper methods animate a view's height open or closed and measure a view that is
 * not shown.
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewUseDiscountAdapter extends BaseAdapter {

    private OnItemClick itemClick;
    boolean isFirst = true;
    String type;
    String[] discountId;
    //记录电影点击的位置
    public HashMap<Integer, Boolean> filmDiscountStatus;
    //记录套票指定商品点击的位置
    public HashMap<Integer, Boolean> goodsDiscountStatus;
    boolean isSetMeal;
    boolean isInMy;

    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public NewUseDiscountAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder vh;
        // Only a freshly inflated row gets a new holder; a recycled row reads its holder back from
        // the tag, so every field must be reset below.
        if (null == v) {
            v = getLayoutInflater().inflate(R.layout.item_new_discount, null);
            vh = new ViewHolder(v);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }

        final DiscountInfo discountInfo = (DiscountInfo) getItem(position);
        // Rounds half up to two places, e.g. a price of 5 shows as "5.00".
        vh.mTvDiscountSum.setText(new BigDecimal(discountInfo.price).setScale(2, RoundingMode.HALF_UP) + "");
        vh.mTvDiscountDead.setText(discountInfo.name);
        // The five builders start empty, so a section whose source text is null or empty adds
        // nothing to the chain at 187.
        SpannableStringBuilder timeSsb1 = new SpannableStringBuilder("");
        SpannableStringBuilder timeSsb2 = new SpannableStringBuilder("");
        SpannableStringBuilder timeSsb3 = new SpannableStringBuilder("");
        SpannableStringBuilder timeSsb4 = new SpannableStringBuilder("");
        SpannableStringBuilder timeSsb5 = new SpannableStringBuilder("");
        if (discountInfo.use_cinema != null && !discountInfo.use_cinema.equals("")) {//门店列表
            String time1 = null;
            // Type 1 coupons with coupon_type 3 or 4 and open_special_hall false also show
            // special_explain. The same test at 200 picks their label.
            if (discountInfo.type == 1 && (discountInfo.coupon_type == 3 || discountInfo.coupon_type == 4) && discountInfo.open_special_hall == false) {
                time1 = "可用门店：" + "\n" + discountInfo.use_cinema + "\n" + discountInfo.special_explain + "\n\n";
            } else {
                time1 = "可用门店：" + "\n" + discountInfo.use_cinema + "\n\n";
            }

            timeSsb1 = new SpannableStringBuilder(time1);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // The span covers 0 to 5, exactly the five-character heading "可用门店：". The bold style
            // uses exclusive ends so it does not spread into the text after it.
            timeSsb1.setSpan(colorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            timeSsb1.setSpan(styleSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (discountInfo.limit_goods != null && !discountInfo.limit_goods.equals("")) {//可兑售品
            String time2 = "可兑售品" + "：" + "\n" + discountInfo.limit_goods + "\n\n";
            timeSsb2 = new SpannableStringBuilder(time2);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.BLACK);
            StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
            timeSsb2.setSpan(colorSpan1, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            timeSsb2.setSpan(styleSpan1, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (discountInfo.coupon_expire != null && !discountInfo.coupon_expire.equals("")) {//有效期
            String time3 = "有效期：" + "\n" + discountInfo.coupon_expire + "\n\n";
            timeSsb3 = new SpannableStringBuilder(time3);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.BLACK);
            StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
            // This heading is four characters long, so its spans end at 4 rather than 5.
            timeSsb3.setSpan(colorSpan1, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            timeSsb3.setSpan(styleSpan1, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (discountInfo.use_scenarios != null && !discountInfo.use_scenarios.equals("")) {//使用场景
            String time4 = "使用场景：" + "\n" + discountInfo.use_scenarios + "\n\n";
            timeSsb4 = new SpannableStringBuilder(time4);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.BLACK);
            StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
            timeSsb4.setSpan(colorSpan1, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            timeSsb4.setSpan(styleSpan1, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (discountInfo.coupon_rules != null && !discountInfo.coupon_rules.equals("")) {//使用细则
            // As the last section, it gets no trailing blank lines.
            String time5 = "使用细则：" + "\n" + discountInfo.coupon_rules;
            timeSsb5 = new SpannableStringBuilder(time5);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.BLACK);
            StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
            timeSsb5.setSpan(colorSpan1, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            timeSsb5.setSpan(styleSpan1, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // append changes timeSsb1 in place and returns it, so the sections always appear in this
        // order.
        SpannableStringBuilder spannableStringBuilder = timeSsb1.append(timeSsb2).append(timeSsb3).append(timeSsb4).append(timeSsb5);
        vh.remarkTv.setText(spannableStringBuilder);
        // The times are seconds; multiplying by 1000L turns them into long milliseconds for Date,
        // e.g. 86400 becomes 86,400,000.
        vh.timeTv.setText(DateFormatUtil.getDateStr1(new Date(discountInfo.start_time * 1000L)) + " — " + DateFormatUtil.getDateStr1(new Date(discountInfo.end_time * 1000L)));
        // Later checks overwrite earlier ones. A limit gives "满…元可用", a goods list replaces it, no
        // limit with no goods gives "无门槛", and the special-hall case beats all. Every path sets a
        // label, which matters for recycled rows.
        if (discountInfo.limitMoney != 0.00) {
            vh.discountInfoTv.setText("满" + discountInfo.limitMoney + "元可用");
        }

        if (discountInfo.getGoods().size() != 0) {
            vh.discountInfoTv.setText("部分商品可用");
        }
        if (discountInfo.limitMoney == 0.00 && discountInfo.getGoods().size() == 0) {
            vh.discountInfoTv.setText("无门槛");
        }
        if (discountInfo.type == 1 && (discountInfo.coupon_type == 3 || discountInfo.coupon_type == 4) && discountInfo.open_special_hall == false) {
            vh.discountInfoTv.setText("特殊厅不可用");
        }

        final View remarkLayout = vh.remarkLayout;
        final CheckBox checkBox = vh.checkbox;
        // The listener is attached again on each bind so it captures this position's DiscountInfo.
        // notifyDataSetChanged rebuilds the rows, and 223 then reapplies the flag.
        vh.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remarkLayout.getVisibility() == View.GONE) {
                    discountInfo.visibility = true;
                    checkBox.setChecked(true);
                    remarkLayout.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                } else {
                    discountInfo.visibility = false;
                    checkBox.setChecked(false);
                    remarkLayout.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }
            }
        });

        // Restores the stored state, since a recycled row may still show the last item's expanded
        // or collapsed state.
        if (discountInfo.visibility) {
            checkBox.setChecked(true);
            remarkLayout.setVisibility(View.VISIBLE);
        } else {
            checkBox.setChecked(false);
            remarkLayout.setVisibility(View.GONE);

        }

        if (discountInfo.coupon_type == 4) {
            vh.detailsTv.setVisibility(View.VISIBLE);
            vh.detailsTv.setText(discountInfo.remark);
        } else {
            // INVISIBLE keeps the space that detailsTv takes, so rows keep the same layout whether
            // or not a remark is shown.
            vh.detailsTv.setVisibility(View.INVISIBLE);
        }
        // These settings do not depend on the data. Each bind resets them to the hidden button,
        // gray icons and fixed tv1 text.
        vh.useBtn.setVisibility(View.GONE);
        vh.mImgIcom.setBackgroundResource(R.drawable.discount_gray);
        vh.wumenkanTv.setBackgroundResource(R.drawable.shape_wu_men_kan_gray);
        vh.tv1.setText("有效期（0天）：");
        // The check depends on the exact string set at 198. Changing that text breaks the switch
        // between the badge and the label.
        if ((vh.discountInfoTv.getText().toString()).equals("无门槛")) {
            vh.wumenkanTv.setVisibility(View.VISIBLE);
            vh.discountInfoTv.setVisibility(View.GONE);
        } else {
            vh.wumenkanTv.setVisibility(View.INVISIBLE);
            vh.discountInfoTv.setVisibility(View.VISIBLE);
        }
        return v;
    }

    public void setInMy(boolean inMy) {
        isInMy = inMy;
    }

    /**
     * A new map drops any goods selections made before.
     */
    public void setSetMeal(boolean setMeal) {
        isSetMeal = setMeal;
        goodsDiscountStatus = new HashMap<>();
    }

    public void setDiscountId(String[] d) {
        discountId = d;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * The film map is always replaced. The goods map is created only for type "2", so other types
     * leave it as it was, which is null if it was never set.
     */
    public void setType(String type) {
        this.type = type;
        filmDiscountStatus = new HashMap<>();
        if ("2".equals(type)) {
            goodsDiscountStatus = new HashMap<>();
        }
    }

    /**
     * Gives single selection: every recorded key becomes false, then the position is set true. For
     * example, {0:true, 3:false} with position 2 gives {0:false, 3:false, 2:true}.
     */
    public void clearFilmStates(int position) {
        for (Integer key : filmDiscountStatus.keySet()) {
            filmDiscountStatus.put(key, false);
        }
        filmDiscountStatus.put(position, true);
    }

    /**
     * Returns null, not false, for a position never recorded, so callers that unbox it must handle
     * null.
     */
    public Boolean getFilmStates(int position) {
        return filmDiscountStatus.get(position);
    }

    public void setFilmStates(int position, boolean state) {
        filmDiscountStatus.put(position, state);
    }

    /**
     * Needs goodsDiscountStatus to exist, from setSetMeal or setType("2").
     */
    public void clearGoodsStates(int position) {
        for (Integer key : goodsDiscountStatus.keySet()) {
            goodsDiscountStatus.put(key, false);
        }
        goodsDiscountStatus.put(position, true);
    }

    public Boolean getGoodsStates(int position) {
        return goodsDiscountStatus.get(position);
    }

    public void setGoodsStates(int position, boolean state) {
        goodsDiscountStatus.put(position, state);
    }

    /**
     * Filled by the generated binder through ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        TextView mTvDiscountSum;
        TextView mTvDiscountDead;
        TextView remarkTv;
        TextView timeTv;
        TextView discountInfoTv;
        RelativeLayout remarkLayout;
        CheckBox checkbox;
        LinearLayout bgLayout;
        TextView useBtn;
        ImageView mImgIcom;
        TextView detailsTv;
        TextView tv1;
        TextView wumenkanTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The view is made visible first so it gets laid out. The one-shot layout listener then reads
     * the measured height, stores it on discountInfo and animates from 0 up to it.
     */
    private void animOpen(final View view, DiscountInfo discountInfo) {

        view.setVisibility(View.VISIBLE); // 展开操作

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once stops each later layout pass from starting a new
                // animation.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                discountInfo.height = view.getMeasuredHeight();
                ValueAnimator valueAnimator = createDropAnim(view, 0, view.getMeasuredHeight());
                valueAnimator.start();
            }
        });
    }

    /**
     * Animates from the current height to 0, then sets the view to GONE so it takes no space. Its
     * layout height is left at 0.
     */
    private void animClose(final View view) { // 收起操作

        ValueAnimator valueAnimator = createDropAnim(view, view.getHeight(), 0);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
    }


    /**
     * On every frame the animated int is written into the height in the layout params, and
     * setLayoutParams is called again to trigger a relayout.
     */
    private ValueAnimator createDropAnim(final View view, int start, int end) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;

                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * 计算视图在未显示时的高度和宽度
     */

    public int[] unDisplayViewSize(View view) {

        int width;
        int height;

        // An UNSPECIFIED spec puts no limit on size, so the view reports its natural size. The
        // result is {width, height}.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        width = view.getMeasuredWidth();
        height = view.getMeasuredHeight();

        return new int[]{width, height};
    }

    /**
     * The callback receives the tapped row's position and is registered through setOnItemClick.
     */
    public interface OnItemClick {
        void onItemClick(int position);
    }
}
