package cn.com.dravolio.chinesecinema.base;

import cn.com.dravolio.chinesecinema.util.SPUtils;

/**
 * 承载fragment的Activity基类
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    /**
     * The same SPUtils as mSpUtils, under the name the fragment-hosting screens use.
     */
    public SPUtils mSPUtils;

    @Override
    public void getSPUtilsUser() {
        super.getSPUtilsUser();
        mSPUtils = mSpUtils;
    }

}
