/*
 * Requests the cinema list from CinemaModle with the given parameters. Results are delivered
 * through a CustomObserver.
 */
package cn.com.dravolio.chinesecinema.presenter;

import cn.com.dravolio.chinesecinema.model.CinemaModle;

import java.util.Map;

public class CinemaPresenter extends Presenter {

    private CinemaModle cinemaModle = new CinemaModle();

    public void getCinemaList(Map<String, String> prams ){
        cinemaModle.getCinemaList(prams,new CustomObserver<>());
    }

}
