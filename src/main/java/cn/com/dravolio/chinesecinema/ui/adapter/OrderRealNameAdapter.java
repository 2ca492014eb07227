/*
 * Shows each RealNameInfo as a row with a name, the ID code after "身份证" and a checkbox that
 * mirrors isSelect. addOnClickListener registers the edit button, the row layout and the delete
 * button as child click views, so BaseQuickAdapter passes taps on them to its child-click
 * listener.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.widget.CheckBox;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.RealNameBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderRealNameAdapter extends BaseQuickAdapter<RealNameBean.RealNameInfo, BaseViewHolder> {
    public OrderRealNameAdapter(int layoutResId, List<RealNameBean.RealNameInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealNameBean.RealNameInfo item) {
        helper.setText(R.id.nameTv, item.name)
                .setText(R.id.codeTv, "身份证  " + item.code)
                .addOnClickListener(R.id.changeInfoBtn)
                .addOnClickListener(R.id.layout)
                .addOnClickListener(R.id.deleteBtn);

        // Both states are set explicitly because a recycled row keeps the checkbox state of the
        // item it showed before.
        CheckBox checkBox = helper.getView(R.id.checkBox);
        if(item.isSelect){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }

    }
}
