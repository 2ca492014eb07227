/*
 * Adds no members of its own, so all behavior comes from Presenter.
 */
package cn.com.dravolio.chinesecinema.presenter;

public class NewCanUseDiscountPresenter extends Presenter {

}
