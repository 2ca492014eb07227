/*
 * Implements a scratch card: text is drawn at the centre of the view, and an off-screen cover
 * bitmap is laid over it, filled gray or with a resource image stretched to the view size.
 * Dragging a finger builds a Path, and each onDraw strokes that whole path onto the cover in
 * DST_OUT mode, clearing its pixels so the text shows through. On finger lift a worker thread
 * counts fully cleared cover pixels; above 40 percent it sets isFinish. From then on onDraw stops
 * drawing the cover and calls the finish listener once. The touch handler, onDraw and the worker
 * all share mTopBitmap, mPath and the two volatile flags.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;

public class ScratchView extends View {

    /**
     * Cover layer, sized to the last measured view size, whose pixels turn transparent where
     * scratched; the worker thread reads it.
     */
    private Bitmap mTopBitmap;
    private Canvas mCanvas;
    /**
     * Holds every stroke since the last initViewsParams call and is redrawn in full on each frame.
     */
    private Path mPath;
    private Paint mPaint;
    /**
     * Last touch point, used for the 3-pixel movement threshold.
     */
    private int mCurrentX;
    private int mCurrentY;
    // 是否达到翻出刮开页面的百分比
    private volatile boolean isFinish = false;
    private String mTextStr;
    private Paint mTextPaint;
    private Rect mTextRect;
    private OnScratchCardFinishListener mCardFinishListener;
    /**
     * Makes sure the finish listener fires only once per round; rebulid resets it.
     */
    private volatile boolean isShow = false;
    private Context context;
    int imgId = 0;
    private Bitmap photo;
    /**
     * Last measured size, kept so rebulid can rebuild the cover without a new measure pass.
     */
    int width=0;
    int height=0;
    ScratchTouchEvent scratchTouchEvent;

    /**
     * 读取自定义属性（覆盖图片、文字）并初始化画笔
     */
    public ScratchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ScratchCard);
        // Attributes are read by index: index 1 is the cover image resource, where 0 means a plain
        // gray cover, and index 0 is the text. mTextStr must be non-null by the first measure,
        // because setTextPaint reads its length.
        imgId = a.getResourceId(1, 0);
        mTextStr = a.getString(0);
        a.recycle();
        if (imgId == 0) {
            photo = null;
        } else {
            photo = BitmapFactory.decodeResource(this.getResources(), imgId);
        }
        initViewsParams();
    }

    public void setCardFinishListener(
            OnScratchCardFinishListener mCardFinishListener) {
        this.mCardFinishListener = mCardFinishListener;
    }

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs off the UI thread, started once per ACTION_UP, and reads whichever cover bitmap is
     * current at that moment.
     */
    private Runnable mCardRunble = new Runnable() {
        @Override
        public void run() {
            Bitmap bitmap = mTopBitmap;
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float wipeArea = 0;
            float totalArea = w * h;
            int[] mPixels = new int[w * h];
            // This reads the whole of the captured bitmap, using that bitmap's own size.
            bitmap.getPixels(mPixels, 0, w, 0, 0, w, h);

            for (int i = 0; i < w; i++) {
                for (int j = 0; j < h; j++) {
                    int index = i + j * w;
                    // A cleared pixel is exactly 0 (transparent); anti-aliased stroke edges are
                    // only partly cleared, so they are not counted.
                    if (mPixels[index] == 0) {
                        wipeArea++;
                    }
                }
            }

            if (wipeArea > 0 && totalArea > 0) {
                // Example: a 400x200 cover has 80000 pixels; 33000 cleared gives 41 and finishes,
                // while 32000 gives exactly 40 and does not.
                int percent = (int) (wipeArea * 100 / totalArea);
                //如果刮开的幅度大于40，直接全部显示
                if (percent > 40) {
                    isFinish = true;
                    // postInvalidate is used because this runs on a worker thread.
                    ScratchView.this.postInvalidate();
                }
            }
        }

    };

    /**
     * mTextRect is not recomputed here, so centring keeps the old text bounds until the next
     * measure or rebulid.
     */
    public void setmText(String mTextStr) {
        this.mTextStr = mTextStr;
        invalidate();
    }


    /**
     * Starts a new round with new text. It relies on width and height from an earlier measure
     * pass, because createBitmap rejects a zero size.
     */
    public void rebulid(String mTextStr) {
        this.mTextStr = mTextStr;
        this.isFinish = false;
        this.isShow = false;
        mTopBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Replaces the path and paints, which drops earlier strokes; this must come before the two
        // paint setters below, which configure the new objects.
        initViewsParams();
        mCanvas = new Canvas(mTopBitmap);
        setTextPaint();
        setBitmapPaint();
        if (photo == null) {
            mCanvas.drawColor(Color.parseColor("#c0c0c0"));
        } else {
            mCanvas.drawBitmap(creatNewBitmap(width, height, photo), 0, 1, new Paint());
        }
        ScratchView.this.postInvalidate();
    }


    /**
     * 初始化路径、画笔以及文字区域
     */
    private void initViewsParams() {
        mPath = new Path();
        mPaint = new Paint();
        mTextPaint = new Paint();
        mTextRect = new Rect();
    }

    /**
     * 设置文字画笔
     */
    private void setTextPaint() {
        mTextPaint.setColor(Color.RED);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(40);
        // Fills mTextRect, which onDraw uses to centre the text.
        mTextPaint.getTextBounds(mTextStr, 0, mTextStr.length(), mTextRect);
    }


    /**
     * 获取该view测量的实时宽度、高度，并生成覆盖层
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // A new cover is built on every measure pass, but strokes still held in mPath are cleared
        // again on the next onDraw.
        mTopBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mTopBitmap);
        setTextPaint();
        setBitmapPaint();
        if (photo == null) {
            mCanvas.drawColor(Color.parseColor("#c0c0c0"));
        } else {
            // The cover is view-sized, so it is drawn from the left edge of the view.
            mCanvas.drawBitmap(creatNewBitmap(width, height, photo), 0, 1, new Paint());
        }

    }


    /**
     * 放大缩小图片
     */
    public Bitmap creatNewBitmap(int w, int h, Bitmap bitmap) {
        Bitmap bitmap1 = bitmap;
        int width = bitmap1.getWidth();
        int height = bitmap1.getHeight();
        // 设置想要的大小
        int newWidth = w;
        int newHeight = h;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        bitmap1 = Bitmap.createBitmap(bitmap1, 0, 0, width, height, matrix,
                true);
        return bitmap1;
    }

    /**
     * 设置拖动画笔式样、粗细、颜色。
     */
    private void setBitmapPaint() {
        // Under DST_OUT only the paint's alpha matters: the opaque stroke removes the cover fully,
        // and the colour never shows.
        mPaint.setColor(Color.GREEN);

        mPaint.setAntiAlias(true);
        //防抖动
        mPaint.setDither(true);
        //拐角弧度
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        //线条末尾形状
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //画笔模式
        mPaint.setStyle(Paint.Style.STROKE);

        mPaint.setStrokeWidth(50);

    }

    public void setScratchTouchEvent(ScratchTouchEvent scratchTouchEvent) {
        this.scratchTouchEvent = scratchTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After finishing, touches are consumed and not passed to scratchTouchEvent.
        if (isFinish) {
            return true;
        }

        // The external listener sees every event before the scratch handling, even ones that add
        // nothing to the path.
        if(scratchTouchEvent!=null){
            scratchTouchEvent.onTouchEvent(event);
        }
        int action = event.getAction();
        int currentX = (int) event.getX();
        int currentY = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mCurrentX = currentX;
                mCurrentY = currentY;
                //路径
                mPath.moveTo(mCurrentX, mCurrentY);
                break;
            case MotionEvent.ACTION_MOVE:

                int disX = Math.abs(currentX - mCurrentX);
                int disY = Math.abs(currentY - mCurrentY);

                // A move of 3 pixels or less on both axes adds no segment, but the last point
                // still advances.
                if (disX > 3 || disY > 3) {
                    mPath.lineTo(currentX, currentY);
                }

                mCurrentX = currentX;
                mCurrentY = currentY;
                break;
            case MotionEvent.ACTION_UP:
                new Thread(mCardRunble).start();
                break;
        }
        // The redraw is what applies the new path segment to the cover in onDraw.
        this.invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is centred from its bounds, shifted 15 pixels right, with its baseline half the
        // text height below the centre.
        canvas.drawText(mTextStr, getWidth() / 2 - mTextRect.width() / 2 + 15,
                getHeight() / 2 + mTextRect.height() / 2, mTextPaint);
        if (!isFinish) {

            // The cover is cleared wherever the accumulated path passes, before being drawn over
            // the text.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            mCanvas.drawPath(mPath, mPaint);
            //画上面 的图片
            canvas.drawBitmap(mTopBitmap, 0, 0, null);
        } else {
            if (!isShow) {
                // With no listener set, isShow stays false, so a listener added later is called on
                // the next draw.
                if (mCardFinishListener != null) {
                    isShow = true;
                    mCardFinishListener.onFinish(mTextStr);
                }
            }
        }
    }

    public interface OnScratchCardFinishListener {
        void onFinish(String name);
    }

    public interface ScratchTouchEvent {
        void onTouchEvent(MotionEvent event);
    }
}
