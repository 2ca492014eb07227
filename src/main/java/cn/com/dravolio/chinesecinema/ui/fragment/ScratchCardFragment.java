package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.ui.widget.ScratchView;

/**
 * 刮刮卡: one card whose cover is scratched off with a finger. No prize service exists, so there
 * is no prize under the cover.
 */
public class ScratchCardFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scratch_card, container, false);
        // ScratchView measures its text, so the text has to be set before the first measure.
        ((ScratchView) view.findViewById(R.id.sv_scratch)).setmText("");
        return view;
    }

}
