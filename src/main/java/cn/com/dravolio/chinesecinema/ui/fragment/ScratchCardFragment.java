package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.ui.widget.ScratchView;

/**
 * 刮刮卡: one card whose cover is scratched off with a finger. No prize service exists, so the
 * card always reads "谢谢参与".
 */
public class ScratchCardFragment extends BaseFragment {

    TextView mTvScratchHint;
    ScratchView mSvScratch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scratch_card, container, false);
        mTvScratchHint = (TextView) view.findViewById(R.id.tv_scratch_hint);
        mSvScratch = (ScratchView) view.findViewById(R.id.sv_scratch);
        // ScratchView measures its text, so the text has to be set before the first measure.
        mSvScratch.setmText("谢谢参与");
        mSvScratch.setCardFinishListener(new ScratchView.OnScratchCardFinishListener() {
            @Override
            public void onFinish(String name) {
                mTvScratchHint.setText("刮奖结果：" + name);
            }
        });
        return view;
    }

}
