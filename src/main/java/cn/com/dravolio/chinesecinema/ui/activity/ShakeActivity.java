package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

/**
 * 摇一摇: waits for the phone to be shaken. No prize service exists, so a shake always reads
 * "谢谢参与".
 */
public class ShakeActivity extends BaseActivity implements SensorEventListener {

    /**
     * Acceleration on any axis above this, in m/s² (gravity alone is about 9.8), counts as a shake.
     */
    private static final float SHAKE_THRESHOLD = 15f;

    TopMenu mTmShake;
    TextView mTvShakeHint;

    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake);
        mTmShake = (TopMenu) findViewById(R.id.tm_shake);
        mTvShakeHint = (TextView) findViewById(R.id.tv_shake_hint);
        mTmShake.setLeftIcon(R.mipmap.left);
        mTmShake.setTitle("摇一摇");
        mTmShake.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens only while the screen is in front.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        if (Math.abs(values[0]) > SHAKE_THRESHOLD || Math.abs(values[1]) > SHAKE_THRESHOLD
                || Math.abs(values[2]) > SHAKE_THRESHOLD) {
            mTvShakeHint.setText("谢谢参与");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
