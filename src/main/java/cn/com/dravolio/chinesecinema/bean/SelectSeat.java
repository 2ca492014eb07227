/*
 * Holds the seat-selection data for one showing: two nested lists of Seat objects (the full seat
 * grid and recommended picks), the Film being shown and a list of other showings. Seat derives a
 * display flag for paired seats and a row-and-column label from its own fields, and compareTo
 * orders seats by y alone. The nested classes are inner (non-static) classes, so each instance is
 * tied to an enclosing SelectSeat instance. Most values are kept as strings exactly as received.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SelectSeat extends BaseBean {

    public int time_number;

    /**
     * Both fields share the same shape, a list of lists of Seat, so code that walks one can walk
     * the other.
     */
    public List<List<Seat>> recommend;
    public List<List<Seat>> seat;
    public Film film;
    public List<OtherFilm> other_film;

    /**
     * Summary of another showing. Times, price and available-seat count are strings here, while
     * Film keeps start_time as a long.
     */
    public class OtherFilm implements Serializable {

        public String start_time;
        public String end_time;
        public String market_price;
        public String name;
        public String seat_available_num;
        public String id;
        public String tags;
        public String language;
        public boolean is_now;
        public int time_type;// 0：今天 1：明天 2：后天

        @Override
        public String toString() {
            return "OtherFilm{" +
                "start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", market_price='" + market_price + '\'' +
                ", name='" + name + '\'' +
                ", seat_available_num='" + seat_available_num + '\'' +
                ", id='" + id + '\'' +
                ", tags='" + tags + '\'' +
                ", language='" + language + '\'' +
                ", is_now=" + is_now +
                ", time_type=" + time_type +
                '}';
        }
    }

    public class Film implements Serializable {
        public String id;
        public String name;
        /**
         * Numeric start time, unlike the string times in OtherFilm. Its unit is not fixed by this
         * class.
         */
        public long start_time;
        public String language;
        public List<String> tags;
        public String hall_name;
        public String play_id;
        public String hall_icon;
        public int time_type;// 0：今天 1：明天 2：后天

        @Override
        public String toString() {
            return "Film{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", start_time=" + start_time +
                    ", language='" + language + '\'' +
                    ", tags=" + tags +
                    ", hall_name='" + hall_name + '\'' +
                    ", play_id='" + play_id + '\'' +
                    ", hall_icon='" + hall_icon + '\'' +
                    ", time_type=" + time_type +
                    '}';
        }
    }

    /**
     * Uses the raw Comparable type, so compareTo takes Object and casts it. Comparing against
     * anything other than a Seat throws ClassCastException.
     */
    public class Seat implements Comparable, Serializable {
        public int x;
        public int y;
        /**
         * getName builds the label from rowValue and columnValue, and getFlag decides its result
         * from the parity of columnValue.
         */
        public int rowValue;
        public int columnValue;
        /**
         * 若x,y都存在则有值，否则无值
         * cineSeatId='0'代表条，'-1'代表空
         */
        public String cineSeatId;

        public String seatStatus;
        public String type;
        /**
         * 双人座，另一个位置的的编码列表 示例："pairValue": "0#20:-1#16:-1#18:-1#17"
         */
        public String pairValue;
        public String areaId;

        public SeatInfor seat_id;

        /**
         * flag and name are filled in once, when the Seat is constructed, from whatever type,
         * columnValue, isR_L and rowValue hold at that moment. Later changes to those fields do
         * not update them, so call getFlag() or getName() for a value that matches the current
         * fields.
         */
        public int flag = getFlag();
        /*辅助绘制*/
        public String name = getName();
        public String love_code;
        /**
         * Flips which column parity gets flag 1 and which gets flag 2 in getFlag.
         */
        public boolean isR_L = false;

        /**
         * Returns 0 for any type other than "shuangren", including null, because equals is called
         * on the literal. For a paired seat, an even column gives 1 and an odd column gives 2, and
         * isR_L swaps the two. Example: columnValue 6 with isR_L false gives 1, columnValue 7
         * gives 2, and columnValue 6 with isR_L true gives 2. A negative odd column such as -3 has
         * remainder -1, so it also takes the odd branch.
         */
        public int getFlag() {

            int flag = 0;// 正常座位
            if ("shuangren".equals(type)) {// 双人座
                if (columnValue % 2 == 0) {
                    flag = isR_L ? 2 : 1;
                } else {
                    flag = isR_L ? 1 : 2;
                }
            }
            return flag;
        }

        /**
         * Example: rowValue 3 and columnValue 12 give "3排12座". Unset ints show as 0.
         */
        public String getName() {
            return rowValue + "排" + columnValue + "座";
        }

        @Override
        public int compareTo(Object o) {
            Seat seat = (Seat) o;
            if (y < seat.y) {
                return -1;
            } else if (y == seat.y) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public String toString() {
            return "Seat{" +
                "x=" + x +
                ", y=" + y +
                ", rowValue=" + rowValue +
                ", columnValue=" + columnValue +
                ", cineSeatId='" + cineSeatId + '\'' +
                ", seatStatus='" + seatStatus + '\'' +
                ", type='" + type + '\'' +
                ", pairValue='" + pairValue + '\'' +
                ", areaId='" + areaId + '\'' +
                ", seat_id=" + seat_id +
                ", flag=" + flag +
                ", name='" + name + '\'' +
                ", love_code='" + love_code + '\'' +
                '}';
        }
    }

    /**
     * Type of Seat.seat_id. It carries an area number and category code, index-style and row/col
     * position fields, and its own string seat_id.
     */
    public class SeatInfor implements Serializable {
        public int AreaNumber;
        public int ColumnIndex;
        public int RowIndex;
        public String AreaCategoryCode;
        public String seat_id;
        public int row;
        public int col;

        @Override
        public String toString() {
            return "SeatInfor{" +
                    "AreaNumber=" + AreaNumber +
                    ", ColumnIndex=" + ColumnIndex +
                    ", RowIndex=" + RowIndex +
                    ", AreaCategoryCode='" + AreaCategoryCode + '\'' +
                    ", seat_id='" + seat_id + '\'' +
                    ", row=" + row +
                    ", col=" + col +
                    '}';
        }
    }

}
