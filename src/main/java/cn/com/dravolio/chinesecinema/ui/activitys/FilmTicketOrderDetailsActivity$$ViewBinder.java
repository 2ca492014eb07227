/*
 * Binds the order details screen to its activity. bind looks up each view by resource id in
 * source, casts it to the field's type and stores it on the activity's package-visible fields,
 * then routes clicks on the back view to the activity's onClick. unbind clears the same fields.
 * bind must run after the layout holding these ids is set on source, because every lookup is
 * required.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Typed on T, so one binder serves the activity and any subclass; the fields it writes must stay
 * non-private on the activity.
 */
public class FilmTicketOrderDetailsActivity$$ViewBinder<T extends FilmTicketOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    public FilmTicketOrderDetailsActivity$$ViewBinder() {
    }

    /**
     * target is final because the anonymous click listener below captures it.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // No castView here because the field is a plain View; every other lookup also goes through
        // castView, which fails when the layout's view is not of the field's type.
        target.view = (View)finder.findRequiredView(source, R.id.view, "field 'view'");
        target.orderIdTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.orderIdTv, "field 'orderIdTv'"), R.id.orderIdTv, "field 'orderIdTv'");
        target.filmIv = (RoundedImageView)finder.castView((View)finder.findRequiredView(source, R.id.filmIv, "field 'filmIv'"), R.id.filmIv, "field 'filmIv'");
        target.filmNameTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.filmNameTv, "field 'filmNameTv'"), R.id.filmNameTv, "field 'filmNameTv'");
        target.payTypeTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.payTypeTv, "field 'payTypeTv'"), R.id.payTypeTv, "field 'payTypeTv'");
        target.timeTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'"), R.id.timeTv, "field 'timeTv'");
        target.hallTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.hallTv, "field 'hallTv'"), R.id.hallTv, "field 'hallTv'");
        target.sessionTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.sessionTv, "field 'sessionTv'"), R.id.sessionTv, "field 'sessionTv'");
        target.cinemaTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cinemaTv, "field 'cinemaTv'"), R.id.cinemaTv, "field 'cinemaTv'");
        target.seatTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.seatTv, "field 'seatTv'"), R.id.seatTv, "field 'seatTv'");
        target.ticketPriceTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ticketPriceTv, "field 'ticketPriceTv'"), R.id.ticketPriceTv, "field 'ticketPriceTv'");
        target.couponTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.couponTv, "field 'couponTv'"), R.id.couponTv, "field 'couponTv'");
        target.ticketCodeTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ticketCodeTv, "field 'ticketCodeTv'"), R.id.ticketCodeTv, "field 'ticketCodeTv'");
        target.qrcodeIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.qrcodeIv, "field 'qrcodeIv'"), R.id.qrcodeIv, "field 'qrcodeIv'");
        target.loadingLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'"), R.id.loadingLayout, "field 'loadingLayout'");
        ((View)finder.findRequiredView(source, R.id.back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing listener drops a click that arrives before the previous one was
            // handled, so a quick double tap on back reaches onClick once.
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Clears only the fields set in bind; the views themselves are left untouched.
     */
    public void unbind(T target) {
        target.view = null;
        target.orderIdTv = null;
        target.filmIv = null;
        target.filmNameTv = null;
        target.payTypeTv = null;
        target.timeTv = null;
        target.hallTv = null;
        target.sessionTv = null;
        target.cinemaTv = null;
        target.seatTv = null;
        target.ticketPriceTv = null;
        target.couponTv = null;
        target.ticketCodeTv = null;
        target.qrcodeIv = null;
        target.loadingLayout = null;
    }
}
