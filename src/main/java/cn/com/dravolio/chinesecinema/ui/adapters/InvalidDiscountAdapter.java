/*
 * Fills rows of a list of DiscountInfo items, each showing an amount, a validity range, a name, an
 * icon, a status badge and a collapsible block of usage notes. getView reuses or inflates a row,
 * copies the item's fields into the ViewHolder views and builds the notes text from up to five
 * optional sections. Each item's expanded state and measured note height are stored on the
 * DiscountInfo itself, so a recycled row restores the right state. The header click handler opens
 * or closes the notes with animOpen, animClose or createDropAnim, which animate the layout height.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class InvalidDiscountAdapter extends BaseAdapter {

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    OnViewClickListener onViewClickListener;

    public InvalidDiscountAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; the holder is kept as the
        // view's tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_invalid_discount, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DiscountInfo discountInfo = (DiscountInfo) getItem(position);

        // Rounds the price half up to two decimals, so a price of 12 shows as 12.00.
        holder.mTvDiscountSum.setText(new BigDecimal(discountInfo.price).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        // Times are in seconds; multiplying by 1000L keeps the arithmetic in long, so a seconds
        // value above about 2,147,483 does not overflow int before reaching Date.
        holder.mTvDiscountDeadline.setText(DateFormatUtil.getDateStr(new Date(discountInfo.start_time * 1000L)) + " — " + DateFormatUtil.getDateStr(new Date(discountInfo.end_time * 1000L)));
        holder.mTvDiscountDead.setText(discountInfo.name);
        // The amount block is hidden when the price is zero or negative.
        holder.mLlPrice.setVisibility(discountInfo.price > 0 ? View.VISIBLE : View.GONE);
        String url = "https://oss.example" + discountInfo.icon;
        GlideUtil.getInstance().ImageLoad(getContext(), url, 0, holder.mImgIcom);
        holder.mTvDiscountCouonUsage.setText(discountInfo.remark);
        // Every section starts empty, so a missing field adds nothing when the sections are joined
        // below.
        SpannableStringBuilder cinemaText=new SpannableStringBuilder("");
        SpannableStringBuilder goodsText=new SpannableStringBuilder("");
        SpannableStringBuilder expireText=new SpannableStringBuilder("");
        SpannableStringBuilder scenariosText=new SpannableStringBuilder("");
        SpannableStringBuilder rulesText = new SpannableStringBuilder("");
        // A section is built only when its field is neither null nor empty.
        if(discountInfo.use_cinema!=null){
            if(!discountInfo.use_cinema.equals("")){
                 cinemaText = new SpannableStringBuilder("可用门店：\n" + discountInfo.use_cinema + "\n" + discountInfo.special_explain + "\n" + "\n");
                // Indices 0 to 5 cover the four-character heading and its full-width colon, making
                // just the heading black and bold.
                cinemaText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                cinemaText.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if(discountInfo.limit_goods!=null){
            if(!discountInfo.limit_goods.equals("")){
                 goodsText = new SpannableStringBuilder("可兑卖品："+"\n"+discountInfo.limit_goods+"\n"+"\n");
                goodsText.setSpan(new ForegroundColorSpan(Color.BLACK),0,5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                goodsText.setSpan(new StyleSpan(Typeface.BOLD),0,5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if(discountInfo.coupon_expire!=null){
            if(!discountInfo.coupon_expire.equals("")){
                 expireText = new SpannableStringBuilder("有效期："+"\n"+discountInfo.coupon_expire+"\n"+"\n");
                // This heading has three characters plus the colon, so the span ends at 4.
                expireText.setSpan(new ForegroundColorSpan(Color.BLACK),0,4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                expireText.setSpan(new StyleSpan(Typeface.BOLD),0,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        if (discountInfo.use_scenarios!=null){
            if(!discountInfo.use_scenarios.equals("")){
                 scenariosText = new SpannableStringBuilder("使用场景："+"\n"+discountInfo.use_scenarios+"\n"+"\n");
                scenariosText.setSpan(new ForegroundColorSpan(Color.BLACK),0,5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                scenariosText.setSpan(new StyleSpan(Typeface.BOLD),0,5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (discountInfo.coupon_rules!=null){
            if(!discountInfo.coupon_rules.equals("")){
                 // The rules section comes last and, unlike the others, ends without blank lines.
                 rulesText = new SpannableStringBuilder("使用细则：" +"\n"+discountInfo.coupon_rules);
                rulesText.setSpan(new ForegroundColorSpan(Color.BLACK),0,5,SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                rulesText.setSpan(new StyleSpan(Typeface.BOLD),0,5,SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        // append changes cinemaText in place and returns it, so the sections appear in this fixed
        // order. All the builders are new on each call, so nothing carries over between rows.
        holder.remarkTv.setText(cinemaText.append(goodsText).append(expireText).append(scenariosText).append(rulesText));
        final RelativeLayout remarkLayout = holder.remarkLayout;
        final CheckBox checkBox = holder.checkbox;
        // A recycled row may still hold a fixed height, or zero, left by the last animation;
        // resetting to WRAP_CONTENT lets the notes lay out at their natural size.
        ViewGroup.LayoutParams remarkParams = remarkLayout.getLayoutParams();
        remarkParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        remarkLayout.setLayoutParams(remarkParams);
        // The state comes from the item, not the row view, so scrolling a row away and back keeps
        // it open or closed.
        if (discountInfo.visibility) {
            remarkLayout.setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
        } else {
            remarkLayout.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }
        // A fresh listener is set on every bind so it captures this row's item and views rather
        // than those of the item the row showed before.
        holder.remark_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (remarkLayout.getVisibility() == View.GONE) {
                    discountInfo.visibility = true;
                    checkBox.setChecked(true);
                    if (remarkLayout.getVisibility() == View.GONE) {
                        checkBox.setChecked(true);
                        // first expansion: height is not known yet and has to be measured
                        if (discountInfo.height == 0) {
                            animOpen(remarkLayout, discountInfo);
                        } else {
                            remarkLayout.setVisibility(View.VISIBLE);
                            ValueAnimator animator = createDropAnim(remarkLayout, 0, discountInfo.height);
                            animator.start();
                        }
                    }
                } else {
                    // Closing clears the flag at once; the layout is only hidden when the shrink
                    // animation ends.
                    discountInfo.visibility = false;
                    checkBox.setChecked(false);
                    animClose(remarkLayout);
                }

            }
        });
        // Status "2" and "3" pick between two badge images; any other value leaves the image as it
        // is.
        if (discountInfo.status.equals("2")){
            holder.Iv.setImageResource(R.drawable.discount_unused_use);
        }else if (discountInfo.status.equals("3")){
            holder.Iv.setImageResource(R.drawable.discount_guoqi);
        }
        return convertView;
    }
    /**
     * Fields are filled by the generated ViewBinder when ButterKnife.bind runs in the constructor.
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
        RelativeLayout remark_btn;
        TextView remarkTv;
        CheckBox checkbox;
        RelativeLayout remarkLayout;
        ImageView Iv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The listener is registered before the view becomes visible so it fires on the layout pass
     * that gives the notes their real height. It removes itself on the first call so it runs once,
     * stores the height on the item for later openings, and animates from 0 up to that height.
     */
    private void animOpen(final View view,final DiscountInfo discountInfo) {

            // measure the layout once it is shown, remember its height and animate to it
            ViewTreeObserver observer = view.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = view.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);
                    discountInfo.height = view.getMeasuredHeight();
                    ValueAnimator animator = createDropAnim(view, 0, view.getMeasuredHeight());
                    animator.start();
                }
            });
            view.setVisibility(View.VISIBLE);

    }

    /**
     * Shrinks from the current height to 0 and hides the view only at the end; the zero height
     * stays in the layout params until getView resets it.
     */
    private void animClose(final View view) {

        ValueAnimator animator = createDropAnim(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);

            }
        });
        animator.start();

    }

    /**
     * Returns an unstarted animator whose every frame writes the current integer into the view's
     * layout height, so callers can add listeners before starting it. It uses ValueAnimator's
     * default duration and interpolator.
     */
    private ValueAnimator createDropAnim(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
    /**
     * Measures with UNSPECIFIED in both directions so the view reports the size it wants without
     * parent limits, returned as {width, height}.
     */
    public int[] unDisplayViewSize(View view) {

        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        int[] size = {view.getMeasuredWidth(), view.getMeasuredHeight()};
        return size;
    }
}
