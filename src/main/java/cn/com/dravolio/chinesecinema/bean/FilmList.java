/*
 * Serializable BaseBean that wraps a list of Film records under the film key.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FilmList extends BaseBean implements Serializable {

    public List<Film> film;


}
