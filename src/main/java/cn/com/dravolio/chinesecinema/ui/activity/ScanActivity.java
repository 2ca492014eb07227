/*
 * Scans codes with the camera or from a picked gallery image and routes each result by the type
 * extra. For type 0, text containing name, info and status is passed on as a coupon result, while
 * a 13-character text is looked up as a goods order. A coupon result goes either to
 * ReuseActivity's discount page or back to the caller when the flag extra is set. For type 1,
 * texts are looked up as tickets. The isScan flag blocks further results while one is being
 * handled and is cleared when a lookup fails, so scanning resumes.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.NewOrderGoodsInfo;
import cn.com.dravolio.chinesecinema.bean.QRTicketInfo;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activitys.OrderProgressActivity;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.FileUtils;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.widget.qrzing.ZXingView;

import okhttp3.Call;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {


    private static final String TAG = ScanActivity.class.getSimpleName();
    /**
     * Request code matched in onActivityResult for the gallery pick.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    private ZXingView mZBarView;

    private TopMenu topmenu;
    /**
     * Set while a result is being handled so that later frames are ignored. It is reset when a
     * lookup fails or when the screen starts again for coupon and goods order scans.
     */
    public boolean isScan;
    public int type;//0.优惠券/商品订单; 1.票码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        topmenu = (TopMenu) findViewById(R.id.top_menu);

        mZBarView = (ZXingView) findViewById(R.id.zbarview);
        mZBarView.setDelegate(this);
        topmenu.setTitle("扫码");
        topmenu.setRightText("相册");
        topmenu.setLeftIcon(R.mipmap.left);
        topmenu.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // flag chooses where a coupon result goes: false opens ReuseActivity, true returns it to
        // the caller with result code 4.
        flag = getIntent().getBooleanExtra("flag", false);
        topmenu.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an image picker; the chosen image comes back through onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
            }
        });
    }

    private boolean flag = false;

    @Override
    protected void onStart() {
        super.onStart();
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
        // type is read on every start, and for type 0 isScan is cleared. Returning from
        // OrderProgressActivity, which does not finish this screen, therefore allows a new scan.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            isScan = false;
        }
    }

    @Override
    protected void onStop() {
        // The camera stops before super.onStop and is started again in onStart; the view is
        // released in onDestroy.
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds on each non-empty result that is not blocked by isScan.
        vibrator.vibrate(200);
    }

    /**
     * 处理扫描结果
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        qrResult(result);
        // Spotting restarts after every result; isScan keeps repeated frames from being handled
        // twice.
        mZBarView.startSpot();

    }

    public void qrResult(String result) {
        Log.e("TAG_SCANER", "result:" + result);
        // While a result is in progress, every later one is dropped silently, including empty
        // ones.
        if (!isScan) {
            if (result != null && !result.isEmpty()) {
                vibrate();
                switch (type) {
                    case 0:

                        // A text containing all three words "name", "info" and "status" is a
                        // coupon result, and a 13-character text without them is an order code.
                        // Anything else shows a toast and leaves isScan false, so scanning
                        // continues.
                        if (result.contains("name") && result.contains("info") && result.contains("status")) {
                            isScan = true;
                            Intent it = new Intent();
                            it.putExtra("result", result);
                            if (!flag){
                                it.setClass(mContext,ReuseActivity.class);
                                it.putExtra("pageId", 14);
                                mContext.startActivity(it);
                            }else {
                                setResult(4,it);
                            }
                            // Finished in both branches, so isScan is not cleared here.
                            finish();
                        } else if (result.length() == 13) {
                            isScan = true;
                            loadGoodsOrderDetail(result);
                        } else {
                            ToastUtils.showShortToast(mContext, "无法识别");
                        }
                        break;
                    case 1:
                        // Type 1 sends any non-empty text to the ticket lookup without checking
                        // its format.
                        isScan = true;
                        qrTicket(result);
                        break;
                }
            } else {
                ToastUtils.showShortToast(mContext, "无法识别");
            }
        }
    }

    private void loadGoodsOrderDetail(String code) {
        showProgress();
        // Posts the code as ticket_flag; the progress shown here is closed in onResponse.
        HttpConnect.post("https://platform.example/Api/Order/getGoodsOrderDetail", mSpUtils, mContext).addParams("ticket_flag", code).build()
                .execute(new DCallback<NewOrderGoodsInfo>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        ToastUtils.showShortToast(mContext, "无法识别");
                        isScan = false;
                    }

                    @Override
                    public void onResponse(NewOrderGoodsInfo response) {
                        // On success the order screen opens while this one stays, and onStart
                        // clears isScan on return; on failure isScan is cleared at once.
                        if (isSuccess(response)) {
                            Intent intent = new Intent();
                            intent.putExtra("result", response);
                            intent.setClass(mContext, OrderProgressActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            isScan = false;
                        }
                        closeProgress();
                    }
                });
    }


    public void qrTicket(String result) {
        HttpConnect.post("https://platform.example/Api/Pub/qrcodeTicket", mSpUtils, mContext).addParams("ticket_flag", result).build().
                execute(new DCallback<QRTicketInfo>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        ToastUtils.showShortToast(mContext, "无法识别");
                        isScan = false;
                    }

                    @Override
                    public void onResponse(QRTicketInfo response) {

                        // Code 0 means the ticket was found: the ticket screen opens and this one
                        // finishes. Otherwise the server message is shown, or a fallback toast
                        // when the response is null.
                        if (response != null && response.code == 0) {
                            Intent intent = new Intent(mContext, QRTicketActivity.class);
                            intent.putExtra("QRTicketInfo", response);
                            startActivity(intent);
                            finish();
                        } else {
                            isScan = false;
                            ToastUtils.showShortToast(mContext, response != null ? response.message : "无法识别");
                        }
                    }
                });
    }

    /**
     * 从扫码内容中提取小票编码
     */
    private String[] getTicktCode(String content) {
        String[] codes = null;
        if (content != null) {
            Object split = null;
            if (content.contains(",")) {
                split = ",";
            } else if (content.contains("|")) {
                split = "|";
            }
            if (split != null)
                codes = content.split((String) split);
        }
        return codes;
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan rectangle is shown again after returning from the picker, whether or not an
        // image was chosen.
        mZBarView.showScanRect();
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                // The picked content URI is turned into a file path, which the scan view then
                // decodes.
                String path = FileUtils.getFilePath(uri);
                Log.e("TAG_SCANER", "picturePath:" + path);
                mZBarView.decodeQRCode(path);
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
