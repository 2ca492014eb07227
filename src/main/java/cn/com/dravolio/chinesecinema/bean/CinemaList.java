/*
 * Holds two separate cinema lists, list and cinemas, and Gson fills whichever of the two keys the
 * JSON carries. Each Cinema stores all its values as strings, including distance.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CinemaList extends BaseBean {
    public List<Cinema> list;
    public List<Cinema> cinemas;


    public class Cinema implements Serializable {
        public String id;
        public String title;
        public String address;
        public String phone;
        public String distance;

        /**
         * Prints phone after distance, the reverse of the declaration order, with each value in
         * single quotes; a null field appears as 'null'.
         */
        @Override
        public String toString() {
            return "Cinema{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", address='" + address + '\'' +
                    ", distance='" + distance + '\'' +
                    ", phone='" + phone + '\'' +
                    '}';
        }
    }
}
