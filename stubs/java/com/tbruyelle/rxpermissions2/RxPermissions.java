// Stands in for RxPermissions 0.10: request(...) answers whether all the permissions are granted,
// asking the user through the framework's requestPermissions when some are not.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;
    private final Fragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Runs when subscribed: true at once if all are granted, else after the user's answer. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                Context context = activity != null ? activity : fragment.getActivity();
                boolean granted = true;
                for (String permission : permissions) {
                    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
                if (granted) {
                    return Observable.just(true);
                }
                return requestFragment().ask(permissions);
            }
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity != null
                ? ((FragmentActivity) activity).getSupportFragmentManager()
                : fragment.getChildFragmentManager();
        RequestFragment request = (RequestFragment) manager.findFragmentByTag(TAG);
        if (request == null) {
            request = new RequestFragment();
            manager.beginTransaction().add(request, TAG).commitNow();
        }
        return request;
    }

    /** A fragment without a view that receives the permission answer. */
    public static class RequestFragment extends Fragment {

        private PublishSubject<Boolean> subject;

        Observable<Boolean> ask(String[] permissions) {
            subject = PublishSubject.create();
            requestPermissions(permissions, 42);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != 42 || subject == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            PublishSubject<Boolean> s = subject;
            subject = null;
            s.onNext(granted);
            s.onComplete();
        }
    }
}
