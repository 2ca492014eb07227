/*
 * Shows a ticket's entry code. It reads a TicketCode passed in the intent, prints its number, and
 * renders its qrCode string as a 260 by 260 bitmap into an image sized to the screen width. The
 * top menu's left icon closes the screen.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.TicketCode;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.QRCodeUtil;
import cn.com.dravolio.chinesecinema.util.UIUtils;

public class QRActivity extends BaseActivity {

    ImageView imgQrCode;
    TextView tvQrCode;
    TopMenu mTmQR;
    TicketCode ticketCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        ButterKnife.bind(this);
        // The extra is null when the caller passed no "qrCode" entry; then only the title and the
        // back icon are set up.
        ticketCode = (TicketCode) getIntent().getSerializableExtra("qrCode");
        mTmQR.setTitle("电影票入场码");
        mTmQR.setLeftIcon(R.mipmap.left);
        mTmQR.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (null != ticketCode){
            tvQrCode.setText(ticketCode.no);
            // An empty qrCode string skips the image and leaves only the number text on screen.
            if (!"".equals(ticketCode.qrCode)){
                GlideUtil.getInstance().ImageLoad(mContext,QRCodeUtil.create2DCoderBitmap(ticketCode.qrCode,260,260),imgQrCode, UIUtils.dp2Px(260),UIUtils.dp2Px(260));
                // The changed params take effect at the first layout pass, because onCreate runs
                // before the view is measured. The image ends up as a square as wide as the
                // screen.
                ViewGroup.LayoutParams layoutParams =  imgQrCode.getLayoutParams();
                layoutParams.height = DeviceUtil.getScreenWidth(mContext);
                layoutParams.width = DeviceUtil.getScreenWidth(mContext);
            }

        }

    }
}
