/*
 * Binds real-name identity entries to BaseQuickAdapter rows, showing each name and its ID number
 * after the 身份证 prefix. It registers the change button, the row layout and the delete button for
 * item-child clicks, so the hosting screen handles all three through the adapter's child-click
 * listener.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.RealNameBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RealNameAdapter extends BaseQuickAdapter<RealNameBean.RealNameInfo,BaseViewHolder>{
    public RealNameAdapter(int layoutResId, List<RealNameBean.RealNameInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealNameBean.RealNameInfo item) {
       helper.setText(R.id.nameTv,item.name)
               .setText(R.id.codeTv,"身份证  "+item.code)
               .addOnClickListener(R.id.changeInfoBtn)
               .addOnClickListener(R.id.layout)
               .addOnClickListener(R.id.deleteBtn);

    }
}
