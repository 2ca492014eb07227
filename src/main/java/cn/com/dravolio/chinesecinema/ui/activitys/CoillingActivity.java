/*
 * Shows the details of one coiling package passed in through the intent and lets the user pay for
 * it with Alipay or WeChat Pay through CoillingDetailPresenter. initView reads the package, starts
 * the presenter's payment setup and broadcast receiver, and sizes the header. initData requests
 * the full details, which come back to onSuccess as a CoillingInfo and are drawn by showDate,
 * including which payment rows to show. Choosing a payment row sets type, and submit sends that
 * type with the package id. The PayInfo reply is routed to the Alipay or WeChat call according to
 * the type recorded at submit time.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.bean.CoilingInfo;
import cn.com.dravolio.chinesecinema.bean.CoilingList;
import cn.com.dravolio.chinesecinema.bean.CoillingInfo;
import cn.com.dravolio.chinesecinema.bean.info.PayInfo;
import cn.com.dravolio.chinesecinema.http.api.CoillingDetailApi;
import cn.com.dravolio.chinesecinema.http.api.CoillingPayApi;
import cn.com.dravolio.chinesecinema.presenter.CoillingDetailPresenter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.Tool;

import java.util.List;

public class CoillingActivity extends MvpActivity<CoillingDetailPresenter> implements RadioGroup.OnCheckedChangeListener
{
    TopMenu mTmTitle;
    RelativeLayout mRlLogo;

    TextView mTvName;
    TextView mTvPrice;
    TextView mTvTimes;
    TextView mTvPriceMsg;
    TextView mTvContext;
    ImageView mImgLogo;
    Button mBtSubmit;
    RadioGroup mRgPay;
    RadioButton mRbWeiXin;
    RadioButton mRbAli;
    LinearLayout mLlWeiXin;
    LinearLayout mLlAli;
    private CoilingList.CoilingBean coilingInfo;
    /**
     * Payment method chosen in the radio group: 2 for Alipay, 3 for WeChat, and 0 until one is
     * checked.
     */
    private int type;
    /**
     * The pay type sent with the last submit. The payment response is handled with this type.
     */
    private int submittedType;
    private String orderformId;
    /**
     * Created with the activity, so it handles messages on that thread's looper. Every message
     * goes to the presenter, and this handler is the one given to presenter.aliPay.
     */
    private Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            presenter.handleMessage(msg);
        }
    };

    @Override
    public void initView()
    {
        // Must run before the title is set here; initData also reads coilingInfo for the package
        // id.
        coilingInfo = (CoilingList.CoilingBean) getIntent().getSerializableExtra("coilingInfo");
        presenter.initWeixin();
        presenter.registerReceiver(new Receiver());

        // The header height is 11/19 of the screen width plus 16 dp. For example, on a 1080 px
        // wide screen where 16 dp is 48 px, (1080 + 48) * 11 / 19 gives 653 px after integer
        // division.
        mRlLogo.getLayoutParams().height = (DeviceUtil.getScreenWidth(mContext) + DeviceUtil.dpTopx(mContext, 16)) * 11 / 19;

        mRgPay.setOnCheckedChangeListener(this);

        mTmTitle.setLeftIcon(R.mipmap.left);
        mTmTitle.setTitle(coilingInfo.getName());
        mTmTitle.setLeftIconOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public void initData()
    {
        // The details request is keyed by the package's coilingset id, and its result arrives in
        // onSuccess.
        presenter.getCoilingInfo(Tool.beanToMap(new CoillingDetailApi(mSpUtils, coilingInfo.getCoilingset_id())));
    }

    @Override
    protected CoillingDetailPresenter initPresener()
    {
        return new CoillingDetailPresenter(mContext);
    }

    @Override
    public void onSuccess(Object o)
    {
        // Results of any other type fall through both branches and are ignored.
        if (o instanceof CoillingInfo)
        {
            showDate(((CoillingInfo) o).getContent());
        }
        else if (o instanceof PayInfo)
        {
            PayInfo payInfo = (PayInfo) o;
            // A PayInfo for a submit made while type was still 0 is ignored.
            if (submittedType==2)
            {
                presenter.aliPay(mHandler, payInfo.getContent().getAlipay_content());
            }
            else if (submittedType==3)
            {
                presenter.wxPay(payInfo.getContent());
            }
        }
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.activity_dailet_submit:
                // Recording the type at submit time means a later change of radio selection does
                // not alter how this request's PayInfo is handled.
                submittedType = type;
                presenter.coilingPayment(Tool.beanToMap(
                        new CoillingPayApi(mSpUtils, coilingInfo.getCoilingset_id(), type + "")));
                break;
            case R.id.ll_weixin_pay:
                mRbWeiXin.setChecked(true);
                break;
            case R.id.ll_ali_pay:
                mRbAli.setChecked(true);
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
            case R.id.rb_weixin_pay:    //微信支付
                type = 3;
                mBtSubmit.setEnabled(true);
                break;
            case R.id.rb_ali_pay:    //支付宝支付
                type = 2;
                mBtSubmit.setEnabled(true);
                break;
        }
        // The normal background is applied on every check change, even for ids not matched above.
        mBtSubmit.setBackgroundResource(R.drawable.shape_btn_normal);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregisters the Receiver that initView registered.
        presenter.unregisterReceiver();
    }

    private void showDate(CoilingInfo coilingInfo)
    {
        CoilingInfo.CoilingBean coiling = coilingInfo.getCoiling();

        // Type "1" selects the times-count styling: the count in parentheses, the times icon and
        // the times colour. Any other type uses the date icon and colour with an empty count.
        boolean isData = coiling.getType().equals("1");

        mTvName.setText(coiling.getName());
        mTvPrice.setText(coiling.getMoney());
        mTvTimes.setText(isData ? "(" + coiling.getNumber() + "次)" : "");

        GlideUtil.getInstance().ImageLoadNoDef(mContext, isData ? R.mipmap.ic_coiling_tims : R.mipmap.ic_coiling_data, 0, mImgLogo);

        mTvName.setTextColor(getResources().getColor(isData ? R.color.coiling_times : R.color.coiling_date));
        mTvPrice.setTextColor(getResources().getColor(isData ? R.color.coiling_times : R.color.coiling_date));
        mTvPriceMsg.setTextColor(getResources().getColor(isData ? R.color.coiling_times : R.color.coiling_date));
        mTvTimes.setTextColor(getResources().getColor(isData ? R.color.coiling_times : R.color.coiling_date));
        // The remark is HTML and is rendered as formatted text.
        mTvContext.setText(Html.fromHtml(coiling.getRemark()));

        List<String> payment = coilingInfo.getPayment();
        // Payment rows are only made visible here, never hidden. Codes other than "2" and "3" are
        // skipped, and these two codes match the type values set in onCheckedChanged.
        if (payment != null && !payment.isEmpty())
        {
            for (String str : payment)
            {
                if (str.equals("2"))    //支付宝
                {
                    mRbAli.setVisibility(View.VISIBLE);
                    mLlAli.setVisibility(View.VISIBLE);
                }
                else if (str.equals("3"))  //微信
                {
                    mRbWeiXin.setVisibility(View.VISIBLE);
                    mLlWeiXin.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getLayout()
    {
        return R.layout.activity_coiling;
    }

    /**
     * Forwards each broadcast to the presenter; initView registers an instance through the
     * presenter.
     */
    class Receiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            presenter.onReceive(intent);
        }
    }

}
