// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions:0.12, not served by Maven
// Central): asks for permissions through the framework from a headless fragment and answers as an
// RxJava 3 Observable. Only the members the app calls.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits one Permission, granted only when every one asked for is granted. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.create(emitter -> {
            boolean all = true;
            for (String p : permissions) {
                all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (all) {
                emitter.onNext(new Permission(true));
                emitter.onComplete();
                return;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionsFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.request(permissions, emitter);
        });
    }

    public static class PermissionsFragment extends Fragment {
        private final Map<Integer, ObservableEmitter<Permission>> pending = new HashMap<>();
        private int nextCode = 1;

        @SuppressWarnings("deprecation")
        void request(String[] permissions, ObservableEmitter<Permission> emitter) {
            int code = nextCode++;
            pending.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Permission> emitter = pending.remove(requestCode);
            if (emitter == null) return;
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            // Only the grant flag is carried here, unlike RxPermissions' own combined Permission,
            // which also holds the joined permission names and whether any of them should show a
            // rationale.
            emitter.onNext(new Permission(granted));
            emitter.onComplete();
        }
    }
}
