package com.example.marketvertify.widget.permissionsutils;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission request: XXPermissions.with(activity).permission(...).request(callback).
 * Permissions already granted are reported at once; the rest are asked for through a headless
 * fragment, which receives the system's answer and removes itself.
 */
public final class XXPermissions {

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Throws ManifestRegisterException when a requested permission is not declared in the
     * manifest, since the system would then deny it without asking.
     */
    public void request(OnPermission call) {
        checkManifest();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            call.hasPermission(new ArrayList<>(mPermissions), true);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before 6.0 permissions are granted at install time and cannot be asked for.
            deliver(mActivity, mPermissions, denied, call);
        } else {
            PermissionFragment fragment = new PermissionFragment();
            fragment.mPermissions = mPermissions;
            fragment.mCall = call;
            mActivity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }
    }

    private void checkManifest() {
        String[] declared = null;
        try {
            declared = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (declared == null || declared.length == 0) {
            throw new ManifestRegisterException(null);
        }
        List<String> declaredList = Arrays.asList(declared);
        for (String permission : mPermissions) {
            if (!declaredList.contains(permission)) {
                throw new ManifestRegisterException(permission);
            }
        }
    }

    /**
     * Granted ones go to hasPermission (isAll when none was denied), denied ones to noPermission,
     * whose flag is true when one of them may not be asked for again (only the settings page can
     * grant it).
     */
    private static void deliver(Activity activity, List<String> all, List<String> denied, OnPermission call) {
        List<String> granted = new ArrayList<>(all);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            call.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    never = true;
                }
            }
            call.noPermission(denied, never);
        }
    }

    /**
     * Asks for the permissions when added and reports the answer. Recreated by the system after a
     * configuration change it has no callback, so it only removes itself.
     */
    public static final class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 0x58;

        private List<String> mPermissions;
        private OnPermission mCall;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCall == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mPermissions.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mCall == null) {
                return;
            }
            // A cancelled prompt answers with empty arrays: those already held still count.
            List<String> grantedNow = new ArrayList<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedNow.add(permissions[i]);
                }
            }
            List<String> denied = new ArrayList<>();
            for (String permission : mPermissions) {
                if (!grantedNow.contains(permission) && ContextCompat.checkSelfPermission(getActivity(),
                        permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            OnPermission call = mCall;
            mCall = null;
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            deliver(activity, mPermissions, denied, call);
        }
    }
}
