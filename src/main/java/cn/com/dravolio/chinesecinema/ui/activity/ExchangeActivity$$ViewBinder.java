/*
 * Binds the exchange screen's views and click handlers onto an ExchangeActivity instance, and
 * clears those references again. bind runs once per layout: for each field it looks up a required
 * view by resource id in source, casts it to the field's type and assigns it straight to the
 * target's field. That is why those fields are package-visible rather than private. Two of the
 * views, the hall text and the date row, also get a click listener that forwards to
 * target.onClick. unbind only nulls the same fields and leaves the listeners on the views.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

/**
 * Typed on the activity (or a subclass) so bind and unbind can write the target's fields and call
 * its onClick without reflection.
 */
public class ExchangeActivity$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.activity.ExchangeActivity> implements ButterKnife.ViewBinder<T>
{
      /**
       * finder hides whether source is an Activity, a View or a Dialog. Every lookup here is
       * "required", so one id missing from the layout stops binding at that point, and the fields
       * after it stay unset.
       */
      @Override
      public void bind(final ButterKnife.Finder finder, final T target, Object source)
      {
          
            // Reused for each lookup; it only carries the found view from findRequiredView into
            // castView and, for the clickable views, into setOnClickListener.
            View view;
          
            // The quoted description is used only in the exception message when the id is not in
            // the inflated layout, so it names the field that failed to bind.
            view = finder.findRequiredView(source, R.id.tm_exchange, "field 'mTmExchange'");
            // castView checks the view's class against the field type and fails with the same
            // description on a mismatch, for example if tm_exchange were changed to a plain View
            // in the layout.
            target.mTmExchange = (TopMenu)finder.castView(view, R.id.tm_exchange, "field 'mTmExchange'");
          
            view = finder.findRequiredView(source, R.id.tv_exchange_name, "field 'mTvExchangeName'");
            target.mTvExchangeName = (TextView)finder.castView(view, R.id.tv_exchange_name, "field 'mTvExchangeName'");
          
            view = finder.findRequiredView(source, R.id.tv_exchange_detail, "field 'mTvExchangeDetail'");
            target.mTvExchangeDetail = (TextView)finder.castView(view, R.id.tv_exchange_detail, "field 'mTvExchangeDetail'");
          
            view = finder.findRequiredView(source, R.id.tv_exchange_integral, "field 'mTvExchangeIntegral'");
            target.mTvExchangeIntegral = (TextView)finder.castView(view, R.id.tv_exchange_integral, "field 'mTvExchangeIntegral'");
          
            // Ids ending in "1" (integral1, cinema1, time1) are separate label views from the
            // unsuffixed value views bound next to them. Each pair needs its own field.
            view = finder.findRequiredView(source, R.id.tv_exchange_integral1, "field 'tvExchangeIntegral1'");
            target.tvExchangeIntegral1 = (TextView)finder.castView(view, R.id.tv_exchange_integral1, "field 'tvExchangeIntegral1'");
          
            view = finder.findRequiredView(source, R.id.tv_exchange_currency, "field 'mTvExchangeCurrency'");
            target.mTvExchangeCurrency = (TextView)finder.castView(view, R.id.tv_exchange_currency, "field 'mTvExchangeCurrency'");
          
            view = finder.findRequiredView(source, R.id.tv_exchange_cinema1, "field 'tvExchangeCinema1'");
            target.tvExchangeCinema1 = (TextView)finder.castView(view, R.id.tv_exchange_cinema1, "field 'tvExchangeCinema1'");
          
            view = finder.findRequiredView(source, R.id.tv_exchange_cinema, "field 'mTvExchangeCinema'");
            target.mTvExchangeCinema = (TextView)finder.castView(view, R.id.tv_exchange_cinema, "field 'mTvExchangeCinema'");
          
            view = finder.findRequiredView(source, R.id.tv_exchange_time1, "field 'tvExchangeTime1'");
            target.tvExchangeTime1 = (TextView)finder.castView(view, R.id.tv_exchange_time1, "field 'tvExchangeTime1'");
          
            view = finder.findRequiredView(source, R.id.tv_exchange_time, "field 'mTvExchangeTime'");
            target.mTvExchangeTime = (TextView)finder.castView(view, R.id.tv_exchange_time, "field 'mTvExchangeTime'");
          
            view = finder.findRequiredView(source, R.id.tv_detail_explain, "field 'tvDetailExplain'");
            target.tvDetailExplain = (TextView)finder.castView(view, R.id.tv_detail_explain, "field 'tvDetailExplain'");
          
            view = finder.findRequiredView(source, R.id.tv_detail_content, "field 'mTvDetailContent'");
            target.mTvDetailContent = (TextView)finder.castView(view, R.id.tv_detail_content, "field 'mTvDetailContent'");
          
            // The resource id and the field name differ (tv_exchange_num into mTvDetailnum,
            // tv_exchange_price into mTvDetailPrice), so renaming either side means updating this
            // pair together.
            view = finder.findRequiredView(source, R.id.tv_exchange_num, "field 'mTvDetailnum'");
            target.mTvDetailnum = (TextView)finder.castView(view, R.id.tv_exchange_num, "field 'mTvDetailnum'");
          
            view = finder.findRequiredView(source, R.id.tv_exchange_price, "field 'mTvDetailPrice'");
            target.mTvDetailPrice = (TextView)finder.castView(view, R.id.tv_exchange_price, "field 'mTvDetailPrice'");
          
            view = finder.findRequiredView(source, R.id.btn_exchange, "field 'mBtnExchange'");
            target.mBtnExchange = (Button)finder.castView(view, R.id.btn_exchange, "field 'mBtnExchange'");
          
            // The RadioGroup id is rg_payshop even though the field is rgPayType. The activity
            // attaches its own change listener to it after binding.
            view = finder.findRequiredView(source, R.id.rg_payshop, "field 'rgPayType'");
            target.rgPayType = (RadioGroup)finder.castView(view, R.id.rg_payshop, "field 'rgPayType'");
          
            view = finder.findRequiredView(source, R.id.et_confirm_room, "field 'mEtConfirmRoom'");
            target.mEtConfirmRoom = (EditText)finder.castView(view, R.id.et_confirm_room, "field 'mEtConfirmRoom'");
          
            view = finder.findRequiredView(source, R.id.et_confirm_col, "field 'mEtConfirmCol'");
            target.mEtConfirmCol = (EditText)finder.castView(view, R.id.et_confirm_col, "field 'mEtConfirmCol'");
          
            view = finder.findRequiredView(source, R.id.et_confirm_row, "field 'mEtConfirmRow'");
            target.mEtConfirmRow = (EditText)finder.castView(view, R.id.et_confirm_row, "field 'mEtConfirmRow'");
          
            // rb_payshop_sever becomes the seat-delivery button and rb_payshop_courier the courier
            // button. The activity shows or hides both at runtime, so they must exist in the
            // layout even when unused.
            view = finder.findRequiredView(source, R.id.rb_payshop_sever, "field 'mRbSend'");
            target.mRbSend = (RadioButton)finder.castView(view, R.id.rb_payshop_sever, "field 'mRbSend'");
          
            view = finder.findRequiredView(source, R.id.rb_payshop_courier, "field 'mRbCourier'");
            target.mRbCourier = (RadioButton)finder.castView(view, R.id.rb_payshop_courier, "field 'mRbCourier'");
          
            view = finder.findRequiredView(source, R.id.tv_payshop_content, "field 'mTvPayShopContent'");
            target.mTvPayShopContent = (TextView)finder.castView(view, R.id.tv_payshop_content, "field 'mTvPayShopContent'");
          
            view = finder.findRequiredView(source, R.id.tv_confirm_date, "field 'mTvDate'");
            target.mTvDate = (TextView)finder.castView(view, R.id.tv_confirm_date, "field 'mTvDate'");
          
            // The description mentions the method as well, so a missing text_hall view reports
            // both the field and the onClick handler that could not be bound.
            view = finder.findRequiredView(source, R.id.text_hall, "field 'mTextView' and method 'onClick'");
            target.mTextView = (TextView)finder.castView(view, R.id.text_hall, "field 'mTextView'"); view
              .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0)
                {
                    // target is captured from bind's parameter, so the listener keeps the activity
                    // reachable for as long as the view holds it; unbind does not remove it.
                    target.onClick(p0);
                }
            });
          
            view = finder.findRequiredView(source, R.id.ll_payshop_local, "field 'llPayLocal'");
            target.llPayLocal = (LinearLayout)finder.castView(view, R.id.ll_payshop_local, "field 'llPayLocal'");
          
            // Same forwarding as the hall selector; target.onClick tells the two apart by view id.
            view = finder.findRequiredView(source, R.id.ll_confirm_date, "field 'mLlDate' and method 'onClick'");
            target.mLlDate = (LinearLayout)finder.castView(view, R.id.ll_confirm_date, "field 'mLlDate'"); view
              .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0)
                {
                    target.onClick(p0);
                }
            });
          
            // Despite its tv_ prefix, this id must be a LinearLayout in the layout, or castView
            // fails.
            view = finder.findRequiredView(source, R.id.tv_exchange_sdervice, "field 'mLlService'");
            target.mLlService = (LinearLayout)finder.castView(view, R.id.tv_exchange_sdervice, "field 'mLlService'");
          
            // The id and field are both named iv; the activity loads the item cover image into it.
            view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
            target.iv = (ImageView)finder.castView(view, R.id.iv, "field 'iv'");
      }
      /**
       * Releases the view references so the activity does not hold the old view tree. Calling bind
       * again re-populates every field.
       */
      @Override
      public void unbind(T target)
      {
        // Fields are cleared in the same order bind set them; a field added to bind needs a
        // matching line here.
        target.mTmExchange = null;
        target.mTvExchangeName = null;
        target.mTvExchangeDetail = null;
        target.mTvExchangeIntegral = null;
        target.tvExchangeIntegral1 = null;
        target.mTvExchangeCurrency = null;
        target.tvExchangeCinema1 = null;
        target.mTvExchangeCinema = null;
        target.tvExchangeTime1 = null;
        target.mTvExchangeTime = null;
        target.tvDetailExplain = null;
        target.mTvDetailContent = null;
        target.mTvDetailnum = null;
        target.mTvDetailPrice = null;
        target.mBtnExchange = null;
        target.rgPayType = null;
        target.mEtConfirmRoom = null;
        target.mEtConfirmCol = null;
        target.mEtConfirmRow = null;
        target.mRbSend = null;
        target.mRbCourier = null;
        target.mTvPayShopContent = null;
        target.mTvDate = null;
        target.mTextView = null;
        target.llPayLocal = null;
        target.mLlDate = null;
        target.mLlService = null;
        target.iv = null;
      }
}
