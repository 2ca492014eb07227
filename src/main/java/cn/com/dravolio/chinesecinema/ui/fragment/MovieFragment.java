/*
 * Hosts the cinema list as a child of this fragment. onCreateView inflates the layout, then a new
 * CinemaListFragment is swapped into the content_frame_movice container through the child fragment
 * manager.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class MovieFragment extends BaseFragment {

    TopMenu mTpReuse;

    FragmentManager fm;
    CinemaListFragment cinemaListFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movice, container, false);

        // commit only schedules the transaction, so the container inside the returned view exists
        // by the time the child is attached.
        initDate();
        return view;
    }

    private void initDate() {
        // Uses this fragment's child manager.
        fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        cinemaListFragment = new CinemaListFragment();
        // replace removes whatever fragment the container already holds before it adds this new
        // instance.
        transaction.replace(R.id.content_frame_movice, cinemaListFragment);
        transaction.commit();
    }
}
