/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), whose served build targets the old
 * support library: checks runtime permissions with ContextCompat and asks for the missing ones
 * through a headless androidx Fragment, emitting one combined Permission on the main thread. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Offers only requestEachCombined and a FragmentActivity constructor, while the public
 * RxPermissions also has request, requestEach, isGranted and a Fragment constructor.
 */
public class RxPermissions {
    static final String FRAGMENT_TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Requests all the given permissions and emits one Permission for the whole set, then completes. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    request(permissions, emitter);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            request(permissions, emitter);
                        }
                    });
                }
            }
        });
    }

    private void request(final String[] permissions, final ObservableEmitter<Permission> emitter) {
        if (emitter.isDisposed()) return;
        final String name = TextUtils.join(", ", permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            emitter.onNext(new Permission(name, true, false));
            emitter.onComplete();
            return;
        }
        RxPermissionsFragment fragment;
        try {
            fragment = getFragment();
        } catch (IllegalStateException e) {
            emitter.tryOnError(e);
            return;
        }
        fragment.request(missing.toArray(new String[0]), new RxPermissionsFragment.Callback() {
            @Override
            public void onResult(boolean allGranted, boolean anyRationale) {
                if (emitter.isDisposed()) return;
                emitter.onNext(new Permission(name, allGranted, anyRationale));
                emitter.onComplete();
            }
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
