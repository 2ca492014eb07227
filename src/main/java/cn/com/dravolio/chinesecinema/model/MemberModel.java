package cn.com.dravolio.chinesecinema.model;

import cn.com.dravolio.chinesecinema.base.BaseModel;
import cn.com.dravolio.chinesecinema.bean.CoillingInfo;
import cn.com.dravolio.chinesecinema.listener.RxObserver;

/**
 * SliderModel inherits from this class rather than from BaseModel directly.
 */
public class MemberModel extends BaseModel {

    public void loadCoillings(String memberId , RxObserver<CoillingInfo> mRxObserver){

    }
}
