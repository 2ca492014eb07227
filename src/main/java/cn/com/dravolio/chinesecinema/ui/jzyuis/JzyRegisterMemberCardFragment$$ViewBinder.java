/*
 * Binds the register-card tab's cinema row, cinema name label and member list to the fragment's
 * fields by id, and unbind nulls those three fields again. source is the inflated root view that
 * the fragment passes to ButterKnife.bind.
 */
package cn.com.dravolio.chinesecinema.ui.jzyuis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class JzyRegisterMemberCardFragment$$ViewBinder<T extends JzyRegisterMemberCardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_cinema, "field 'llCinema'");
        target.llCinema = finder.castView(view, R.id.ll_cinema, "field 'llCinema'");
        view = finder.findRequiredView(source, R.id.tv_cinema_name, "field 'tvCinemaName'");
        target.tvCinemaName = finder.castView(view, R.id.tv_cinema_name, "field 'tvCinemaName'");
        // The fragment only uses rvMember in onResume, so a missing id fails here at bind time
        // rather than later.
        view = finder.findRequiredView(source, R.id.rv_member, "field 'rvMember'");
        target.rvMember = finder.castView(view, R.id.rv_member, "field 'rvMember'");
    }

    @Override
    public void unbind(T target) {
        target.llCinema = null;
        target.tvCinemaName = null;
        target.rvMember = null;
    }
}
