/*
 * Finds the view with id gv_film_image, casts it and stores it in the fragment's mGvFilmImage on
 * bind, and sets that field back to null on unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class FilmImageFragment$$ViewBinder<T extends FilmImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mGvFilmImage = finder.castView(finder.findRequiredView(source, R.id.gv_film_image, "field 'mGvFilmImage'"), R.id.gv_film_image, "field 'mGvFilmImage'");
  }

  @Override
  public void unbind(T target) {
    target.mGvFilmImage = null;
  }
}
