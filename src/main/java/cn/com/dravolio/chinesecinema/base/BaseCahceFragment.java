package cn.com.dravolio.chinesecinema.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * A BaseFragment that builds its root view once, with initRootView(), and hands the same view back
 * each time the view is created again.
 */
public abstract class BaseCahceFragment extends BaseFragment {

    public Button mBtCode;

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = initRootView();
        } else {
            // A cached view may still hang on the container it was shown in before.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    public abstract View initRootView();

}
