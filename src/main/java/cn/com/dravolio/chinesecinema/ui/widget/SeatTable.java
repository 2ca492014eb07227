/*
 * Draws a hall's seat grid with a screen bar and row numbers, and turns taps into seat selections.
 * setData sets the grid size and requests a new layout, because onMeasure derives the height from
 * the width-fitted grid. On the first draw after new data or a size change, fit picks a scale of
 * at most 1 and an offset. drawSeats applies scale, offsetX and offsetY, and clickAt inverts the
 * same transform to find the tapped cell. Selection changes go through chooseBastSeat and
 * removeSeat, which report to the checker.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cn.com.dravolio.chinesecinema.bean.SelectSeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选座图：按行列画出影厅座位，顶部是银幕名称，左侧是排号；整个影厅缩放到View的宽度内，点按座位选中或取消。
 * <p>
 * Rows and columns are 0-based. A seat is known by its id row * column + col + 1, with column the
 * column count given to setData; setSeatMap takes the selectable seats under that id and selects
 * holds the ids of the selected ones. The SeatChecker tells aisles (isValidSeat false) and sold
 * seats (isSold 0, or 1/2 for the left/right half of a couple seat; -1 not sold) and hears every
 * change of the selection: a seat is added to selects before checked and removed before unCheck.
 */
public class SeatTable extends View {
    /**
     * getSeatType的返回值
     */
    public static final int SEAT_TYPE_NONE = -1;// 超出影厅范围
    public static final int SEAT_TYPE_AVAILABLE = 7;// 可选
    public static final int SEAT_TYPE_SOLD = 8;// 已售
    public static final int SEAT_TYPE_SELECTED = 9;// 已选
    public static final int SEAT_TYPE_NOT_AVAILABLE = 10;// 过道或没有座位

    private static final int COLOR_SEAT_BORDER = Color.parseColor("#999999");
    private static final int COLOR_COUPLE_BORDER = Color.parseColor("#ff6699");
    private static final int COLOR_SELECTED = Color.parseColor("#1296db");
    private static final int COLOR_SOLD = Color.parseColor("#cccccc");

    /**
     * 已选座位的id
     */
    public List<Integer> selects = new ArrayList<>();
    // soldSeat标记为已售的座位id
    private final Set<Integer> soldIds = new HashSet<>();

    private int row;
    private int column;
    private Bitmap seatBitmap;
    private String screenName = "";
    /**
     * Integer.MAX_VALUE means no limit until setMaxSelected is called; chooseBastSeat refuses new
     * seats once selects reaches it.
     */
    private int maxSelected = Integer.MAX_VALUE;
    private List<String> lineNumbers = new ArrayList<>();
    private int firstRowValue;
    private Map<Integer, SelectSeat.Seat> seatMap = new HashMap<>();
    private SeatChecker seatChecker;

    // 座位图在缩放比例为1时的尺寸（像素）
    private float seatWidth;
    private float seatHeight;
    private float spacing;
    private float numberWidth;
    private float screenHeight;
    // 当前缩放比例和偏移
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    /**
     * Set by setData and onSizeChanged; onDraw clears it by calling fit once the view has a width,
     * which resets scale and offsets.
     */
    private boolean needFit = true;

    private final Paint seatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by all drawing methods; drawSeatText reads it as the current seat's bounds, so it
     * must run before rect is set for the next seat or for the screen.
     */
    private final RectF rect = new RectF();

    public interface SeatChecker {
        /**
         * 是否是座位（false为过道）
         */
        boolean isValidSeat(int row, int column);

        /**
         * -1 未售；0 已售；1、2 已售的情侣座左、右座
         */
        int isSold(int row, int column);

        void checked(int row, int column);

        void unCheck(int row, int column);

        /**
         * 选中座位上显示的文字，如 {"3排", "5座"}；空数组则不显示
         */
        String[] checkedSeatTxt(int row, int column);
    }

    public SeatTable(Context context) {
        super(context);
        init(context);
    }

    public SeatTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeatTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Sizes at scale 1, in pixels; the canvas scaling in drawSeats shrinks them.
        seatWidth = dp(30);
        seatHeight = dp(27);
        spacing = dp(6);
        numberWidth = dp(24);
        screenHeight = dp(40);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 设置影厅的行数、列数和可选座位的图标（为空时画方块）；原有的选择和已售标记清空
     */
    public void setData(int row, int column, Context context, Bitmap seatBitmap) {
        this.row = row;
        this.column = column;
        this.seatBitmap = seatBitmap;
        selects.clear();
        soldIds.clear();
        needFit = true;
        // requestLayout is needed because the measured height depends on row and column.
        requestLayout();
        invalidate();
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName == null ? "" : screenName;
        invalidate();
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    /**
     * @param lineNumbers   每行的排号（"1"、"2"…，空串表示整行都是过道，不显示排号）
     * @param firstRowValue 加到排号上的值，使第一排显示为影厅真实的排号
     */
    public void setLineNumbers(ArrayList<String> lineNumbers, int firstRowValue) {
        this.lineNumbers = lineNumbers == null ? new ArrayList<String>() : lineNumbers;
        this.firstRowValue = firstRowValue;
        invalidate();
    }

    /**
     * 可选的座位，key为座位id
     */
    public void setSeatMap(Map<Integer, SelectSeat.Seat> seatMap) {
        // A null map becomes empty, so no seat is selectable and every non-aisle cell is drawn
        // grey.
        this.seatMap = seatMap == null ? new HashMap<Integer, SelectSeat.Seat>() : seatMap;
        invalidate();
    }

    public void setSeatChecker(SeatChecker seatChecker) {
        this.seatChecker = seatChecker;
        invalidate();
    }

    private int getID(int row, int column) {
        // Ids start at 1; e.g. with 10 columns, row 2 column 3 gives 2 * 10 + 3 + 1 = 24.
        return row * this.column + column + 1;
    }

    private boolean inTable(int row, int column) {
        return row >= 0 && row < this.row && column >= 0 && column < this.column;
    }

    private boolean isAisle(int row, int column) {
        return seatChecker != null && !seatChecker.isValidSeat(row, column);
    }

    /**
     * -1 未售，0 已售，1、2 已售的情侣座左、右座
     */
    private int soldState(int row, int column) {
        // A seat marked through soldSeat reads as plain sold (0), even where the checker would
        // report a couple half.
        if (soldIds.contains(getID(row, column))) {
            return 0;
        }
        return seatChecker == null ? -1 : seatChecker.isSold(row, column);
    }

    private boolean isSelectable(int row, int column) {
        return inTable(row, column) && !isAisle(row, column) && soldState(row, column) < 0
                && seatMap.containsKey(getID(row, column));
    }

    /**
     * 座位状态：SEAT_TYPE_NONE（超出范围）、SEAT_TYPE_AVAILABLE、SEAT_TYPE_SOLD、
     * SEAT_TYPE_SELECTED 或 SEAT_TYPE_NOT_AVAILABLE（过道或不可选）
     */
    public int getSeatType(int row, int column) {
        if (!inTable(row, column)) {
            return SEAT_TYPE_NONE;
        }
        if (isAisle(row, column)) {
            return SEAT_TYPE_NOT_AVAILABLE;
        }
        // Selection is tested before sold state, so a selected seat reports SELECTED; a seat
        // missing from the seat map reports NOT_AVAILABLE, though drawSeats paints it grey like a
        // sold one.
        if (selects.contains(getID(row, column))) {
            return SEAT_TYPE_SELECTED;
        }
        if (soldState(row, column) >= 0) {
            return SEAT_TYPE_SOLD;
        }
        if (!seatMap.containsKey(getID(row, column))) {
            return SEAT_TYPE_NOT_AVAILABLE;
        }
        return SEAT_TYPE_AVAILABLE;
    }

    /**
     * 选中一个座位（如推荐座位、情侣座的另一半）。已选、不可选或已达上限时不变。
     */
    public void chooseBastSeat(int row, int column) {
        if (!isSelectable(row, column)) {
            return;
        }
        Integer id = getID(row, column);
        if (selects.contains(id)) {
            return;
        }
        if (selects.size() >= maxSelected) {
            Toast.makeText(getContext(), "最多只能选择" + maxSelected + "个座位", Toast.LENGTH_SHORT).show();
            return;
        }
        // The id is added before checked is called, so the checker already sees the seat in
        // selects.
        selects.add(id);
        invalidate();
        if (seatChecker != null) {
            seatChecker.checked(row, column);
        }
    }

    /**
     * 取消一个已选的座位；未选时不变
     */
    public void removeSeat(int row, int column) {
        if (!inTable(row, column)) {
            return;
        }
        // Integer.valueOf makes this remove(Object); a plain int would call remove(int) and drop
        // the entry at that index.
        if (selects.remove(Integer.valueOf(getID(row, column)))) {
            invalidate();
            if (seatChecker != null) {
                seatChecker.unCheck(row, column);
            }
        }
    }

    /**
     * 把座位标为已售（如支付成功后），并从已选中移除（不回调unCheck）
     *
     * @return 该座位原先是否已选
     */
    public boolean soldSeat(int row, int column) {
        Integer id = getID(row, column);
        // id is an Integer, so this is remove(Object) and returns whether the seat was in selects.
        boolean removed = selects.remove(id);
        soldIds.add(id);
        invalidate();
        return removed;
    }

    /**
     * 放好座位图：比View小时居中，比View大时边缘不留空
     */
    public void autoScroll() {
        float contentWidth = contentWidth() * scale;
        float contentHeight = contentHeight() * scale;
        float visibleWidth = getWidth() - numberWidth;
        float visibleHeight = getHeight() - screenHeight;
        offsetX = clampOffset(offsetX, contentWidth, visibleWidth);
        // Vertically, a short grid is pinned to the top rather than centered; a tall one is
        // clamped the way clampOffset clamps horizontally.
        offsetY = contentHeight <= visibleHeight ? 0 : Math.max(visibleHeight - contentHeight, Math.min(0, offsetY));
        invalidate();
    }

    private static float clampOffset(float offset, float content, float visible) {
        if (content <= visible) {
            // Content narrower than the view is centered, e.g. 300 in 340 gives 20; wider content
            // is kept between visible - content and 0, e.g. 500 in 340 allows -160 to 0, so no
            // empty edge shows.
            return (visible - content) / 2;
        }
        return Math.max(visible - content, Math.min(0, offset));
    }

    private float contentWidth() {
        return column * (seatWidth + spacing);
    }

    private float contentHeight() {
        return row * (seatHeight + spacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float available = width - numberWidth;
        // Uses the same fit rule as fit(), so the height reserved matches the scale the grid is
        // later drawn at; e.g. 360 px of columns in 276 px of room gives 0.767, and 8 rows of 33
        // px then need 40 + 202 + 6 = 248 px.
        float fit = column == 0 ? 1f : Math.min(1f, available / contentWidth());
        int wanted = (int) (screenHeight + contentHeight() * fit + spacing);
        // Width comes from the parent spec; the wanted height is kept unless the spec is exact or
        // caps it lower.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(wanted, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        needFit = true;
    }

    /**
     * 整个影厅宽度缩放到View内并居中
     */
    private void fit() {
        needFit = false;
        float available = getWidth() - numberWidth;
        // The scale is never above 1, so a small hall is not enlarged; before layout, or with no
        // room left beside the number column, it stays 1.
        scale = column == 0 || available <= 0 ? 1f : Math.min(1f, available / contentWidth());
        offsetY = 0;
        // When there is room, the scaled width now fits, so autoScroll centers it horizontally.
        autoScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            clickAt(event.getX(), event.getY());
        }
        // Returning true for every event, ACTION_DOWN included, keeps the gesture coming to this
        // view so its ACTION_UP arrives; any release, even after a drag, counts as a tap.
        return true;
    }

    private void clickAt(float x, float y) {
        // Undoes the drawSeats transform; e.g. scale 0.5, numberWidth 24, offsetX 10 and x 70 give
        // cx = (70 - 24 - 10) / 0.5 = 72, which is column 72 / 36 = 2, 0 px into the seat.
        float cx = (x - numberWidth - offsetX) / scale;
        float cy = (y - screenHeight - offsetY) / scale;
        // Needed because the int casts below truncate toward zero, which would map a tap just left
        // of the grid to column 0.
        if (cx < 0 || cy < 0) {
            return;
        }
        int c = (int) (cx / (seatWidth + spacing));
        int r = (int) (cy / (seatHeight + spacing));
        // A tap in the gap between two seats hits neither.
        if (cx - c * (seatWidth + spacing) > seatWidth || cy - r * (seatHeight + spacing) > seatHeight) {
            return;
        }
        // Also rejects rows or columns past the grid's end, aisles, sold seats and cells missing
        // from the seat map.
        if (!isSelectable(r, c)) {
            return;
        }
        if (selects.contains(getID(r, c))) {
            removeSeat(r, c);
        } else {
            chooseBastSeat(r, c);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (row == 0 || column == 0) {
            return;
        }
        if (needFit && getWidth() > 0) {
            fit();
        }
        drawSeats(canvas);
        drawScreen(canvas);
        drawLineNumbers(canvas);
    }

    private void drawSeats(Canvas canvas) {
        canvas.save();
        // The clip keeps scrolled seats out of the number column and the screen band.
        canvas.clipRect(numberWidth, screenHeight, getWidth(), getHeight());
        canvas.translate(numberWidth + offsetX, screenHeight + offsetY);
        canvas.scale(scale, scale);
        float radius = dp(4);
        textPaint.setTextSize(seatHeight / 3);
        for (int r = 0; r < row; r++) {
            for (int c = 0; c < column; c++) {
                if (isAisle(r, c)) {
                    continue;
                }
                int id = getID(r, c);
                float left = c * (seatWidth + spacing);
                float top = r * (seatHeight + spacing);
                rect.set(left, top, left + seatWidth, top + seatHeight);
                SelectSeat.Seat seat = seatMap.get(id);
                int sold = soldState(r, c);
                // The two halves of a couple seat reach into the gap between them and meet.
                int flag = sold > 0 ? sold : (seat != null ? seat.getFlag() : 0);
                if (flag == 1) {
                    rect.right += spacing;
                } else if (flag == 2) {
                    rect.left -= spacing;
                }
                seatPaint.setStyle(Paint.Style.FILL);
                // Branch order: selected is blue with text; sold or not in the seat map is grey;
                // then the seat bitmap stretched to the rect; else a white box with a grey border,
                // or a pink one for couple halves.
                if (selects.contains(id)) {
                    seatPaint.setColor(COLOR_SELECTED);
                    canvas.drawRoundRect(rect, radius, radius, seatPaint);
                    drawSeatText(canvas, r, c);
                } else if (sold >= 0 || seat == null) {
                    seatPaint.setColor(COLOR_SOLD);
                    canvas.drawRoundRect(rect, radius, radius, seatPaint);
                } else if (seatBitmap != null) {
                    canvas.drawBitmap(seatBitmap, null, rect, null);
                } else {
                    seatPaint.setColor(Color.WHITE);
                    canvas.drawRoundRect(rect, radius, radius, seatPaint);
                    seatPaint.setStyle(Paint.Style.STROKE);
                    seatPaint.setStrokeWidth(dp(1));
                    seatPaint.setColor(flag == 0 ? COLOR_SEAT_BORDER : COLOR_COUPLE_BORDER);
                    canvas.drawRoundRect(rect, radius, radius, seatPaint);
                }
            }
        }
        canvas.restore();
    }

    private void drawSeatText(Canvas canvas, int r, int c) {
        String[] texts = seatChecker == null ? null : seatChecker.checkedSeatTxt(r, c);
        if (texts == null || texts.length == 0) {
            return;
        }
        textPaint.setColor(Color.WHITE);
        // Lines split the seat height evenly; e.g. two texts on a 27 px seat give steps of 9, and
        // the text size of 9 drops each baseline by 3, to top + 12 and top + 21.
        float lineHeight = rect.height() / (texts.length + 1);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                canvas.drawText(texts[i], rect.centerX(), rect.top + lineHeight * (i + 1) + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    private void drawScreen(Canvas canvas) {
        // The bar is centered on the scaled grid and moves with offsetX; its full width is half of
        // the smaller of grid width and view width.
        float centerX = numberWidth + offsetX + contentWidth() * scale / 2;
        float halfWidth = Math.min(contentWidth() * scale, getWidth()) / 4;
        seatPaint.setStyle(Paint.Style.FILL);
        seatPaint.setColor(Color.parseColor("#dddddd"));
        rect.set(centerX - halfWidth, dp(6), centerX + halfWidth, screenHeight - dp(10));
        canvas.drawRoundRect(rect, dp(4), dp(4), seatPaint);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(12));
        canvas.drawText(screenName, centerX, rect.centerY() + dp(4), textPaint);
    }

    private void drawLineNumbers(Canvas canvas) {
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(dp(11));
        // Stops at whichever is shorter, the row count or the label list.
        for (int r = 0; r < row && r < lineNumbers.size(); r++) {
            String label = lineNumbers.get(r);
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            try {
                // e.g. label "1" with firstRowValue 2 is shown as "3".
                label = String.valueOf(Integer.parseInt(label) + firstRowValue);
            } catch (NumberFormatException e) {
                // A label that is not a number is shown as it is.
            }
            // Follows each row's scaled center and offsetY; rows scrolled above the screen band
            // are skipped.
            float centerY = screenHeight + offsetY + (r * (seatHeight + spacing) + seatHeight / 2) * scale;
            if (centerY < screenHeight) {
                continue;
            }
            // x is the middle of the number column because textPaint is centered; the dp(4) drop
            // brings the baseline near the row's middle.
            canvas.drawText(label, numberWidth / 2, centerY + dp(4), textPaint);
        }
    }
}
