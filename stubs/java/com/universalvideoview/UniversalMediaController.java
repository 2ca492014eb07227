// Stands in for UniversalVideoView's UniversalMediaController: a title line, and a bar with
// play/pause, a seek bar, the time and a fullscreen switch; a tap shows or hides them.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class UniversalMediaController extends FrameLayout {

    private final TextView title;
    private final LinearLayout bar;
    private final ImageButton play;
    private final SeekBar seekBar;
    private final TextView time;
    private final TextView scale;
    private UniversalVideoView videoView;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        play = new ImageButton(context);
        play.setBackgroundColor(Color.TRANSPARENT);
        seekBar = new SeekBar(context);
        time = new TextView(context);
        time.setTextColor(Color.WHITE);
        scale = new TextView(context);
        scale.setTextColor(Color.WHITE);
        scale.setPadding(20, 0, 20, 0);
        bar.addView(play);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(time);
        bar.addView(scale);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        scale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.setFullscreen(!videoView.isFullscreen());
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int value, boolean fromUser) {
                if (fromUser && videoView != null) {
                    videoView.seekTo(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int shown = bar.getVisibility() == VISIBLE ? GONE : VISIBLE;
                bar.setVisibility(shown);
                title.setVisibility(shown);
            }
        });
    }

    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
        update();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Shows the player's state; while playing it refreshes every second. */
    void update() {
        if (videoView == null) {
            return;
        }
        boolean playing = videoView.isPlaying();
        play.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        int duration = Math.max(0, videoView.getDuration());
        int position = videoView.getCurrentPosition();
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        time.setText(format(position) + "/" + format(duration));
        scale.setText(videoView.isFullscreen() ? "退出全屏" : "全屏");
        removeCallbacks(progress);
        if (playing) {
            postDelayed(progress, 1000);
        }
    }

    private static String format(int millis) {
        int s = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progress);
        super.onDetachedFromWindow();
    }
}
