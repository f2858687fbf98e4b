/*
 * Checks runtime permissions and, when any are missing, requests them through a headless support
 * fragment that reports back through PermissionCallBack. A single shared instance is set up with
 * chained setters. setTagActivity and setPermissions must come before setPermissionCall, because
 * that call starts the request at once. If everything is already granted, next() runs
 * synchronously; otherwise a PermissionFragment receives the permissions, callback and
 * description, is added to the activity, and its onCreate asks for the denied ones. A refusal
 * opens a dialog that either asks again or points to the app's system settings page, ending in
 * failer() or next(), and destory clears the state the instance keeps between calls.
 */
package com.fenvovio.baselibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于检查权限和申请权限
 */
public final class WithCallBackPermissionUtil {
    private static final  String TAG      = "WCBPermissionUtil";
    /**
     * Request code used both for the permission request and for the settings screen launched for a
     * result.
     */
    private static final  int    REQUEST_CODE = 4096;
    private String[]           mPermissions;
    private String             mDesc = "";
    private PermissionCallBack mPermissionCall;
    private PermissionFragment mFragment;
    /**
     * Held weakly so the shared instance does not keep a finished activity alive; stays null until
     * setTagActivity accepts an activity.
     */
    private WeakReference<FragmentActivity> mActivityRef;

    /**
     * Holder class: the JVM initialises it, and so creates the single instance, on the first call
     * to init().
     */
    private static class Builder {
        private static final WithCallBackPermissionUtil INSTANCE = new WithCallBackPermissionUtil();
    }

    public static WithCallBackPermissionUtil init() {
        return Builder.INSTANCE;
    }

    /**
     * The fields must be copied into the fragment before the commit, because its onCreate reads
     * them to start the request. Assumes the weak reference still holds the activity.
     */
    private void attachFragment() {
        mFragment.setPermissions(mPermissions);
        mFragment.setCallBack(mPermissionCall);
        mFragment.setDesc(mDesc);
        mActivityRef.get().getSupportFragmentManager()
                .beginTransaction()
                .add(mFragment, "PermissionFragment")
                .commit();
    }

    /**
     * 检查所有指定的权限是否都已被授予
     */
    public static boolean checkPermission(@NonNull Activity activity, @NonNull String... permissions) {
        // Below Android M permissions are granted at install time, so the method returns true
        // without checking; an empty permission list also yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only tests that a reference was stored, not that its activity is still alive.
     */
    private boolean checkActivity(@Nullable WeakReference<FragmentActivity> activity) {
        return null != activity;
    }

    /**
     * Runs behind setPermissionCall: without an activity or without permissions it only logs and
     * returns, and the callback is never called.
     */
    private void request(PermissionCallBack callBack) {
        if (checkActivity(mActivityRef)) {
            if (null == mPermissions) {
                Log.e(TAG, "addPermissionCall: please do  addPermissions");
                return;
            }
            if (checkPermission(mActivityRef.get(), mPermissions)) {
                callBack.next();
            } else {
                // A new fragment is made for each request that needs a prompt, replacing the one
                // held before.
                mFragment = new PermissionFragment();
                mPermissionCall = callBack;
                attachFragment();
            }
        } else {
            Log.e(TAG, "addPermissionCall: activity is not FragmentActivity or not  do setTagActivity ");
        }
    }

    /**
     * Clears the shared state; a later request needs setTagActivity and setPermissions again, or
     * it only logs.
     */
    public void destory() {
        if (null != mActivityRef) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        mPermissions = null;
        mPermissionCall = null;
        mFragment = null;
    }

    /**
     * Despite its name this starts the request immediately, so it must be the last call in the
     * chain.
     */
    public WithCallBackPermissionUtil setPermissionCall(@NonNull PermissionCallBack callBack) {
        request(callBack);
        return this;
    }

    /**
     * 设置需要请求的权限
     */
    public WithCallBackPermissionUtil setPermissions(@NonNull String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public WithCallBackPermissionUtil setReRequestDesc(@NonNull String desc) {
        mDesc = desc;
        return this;
    }

    /**
     * 绑定的activity
     */
    public WithCallBackPermissionUtil setTagActivity(@NonNull Activity activity) {
        // A plain Activity is rejected because the fragment needs a support fragment manager; any
        // activity stored earlier is kept.
        if (!(activity instanceof FragmentActivity)) {
            Log.e(TAG, "setTagActivity: activity is not FragmentActivity");
            return this;
        }
        mActivityRef = new WeakReference<>((FragmentActivity) activity);
        return this;
    }

    /**
     * Headless fragment: it has no view and exists to receive the permission and activity results
     * for the request it starts in onCreate.
     */
    public static class PermissionFragment extends Fragment {
        private String[]            mPermissions;
        private PermissionCallBack  mPermissionCall;
        private String              mDesc = "";

        /**
         * 开始检查权限
         */
        private void doRequestPermission() {
            // Asks only for the permissions still missing; if none are missing, it reports success
            // without a system prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] deniedPermissions = getDeniedPermissions(mPermissions);
                if (0 == deniedPermissions.length) {
                    if (null != mPermissionCall) {
                        mPermissionCall.next();
                    }
                } else {
                    request(deniedPermissions);
                }
            } else {
                mPermissionCall.next();
            }
        }

        /**
         * Shown when the system would still display its own prompt: confirming repeats the
         * request, which comes back through onRequestPermissionsResult, while cancelling reports
         * failure and removes the fragment.
         */
        private void reRequest(@NonNull final String... permission) {
            IMDialog.init(getActivity()).setTitle("开启权限").setMessage(mDesc.isEmpty() ? "我们需要这些权限以保证给您带来更好的体验和系统的正常运行" : mDesc).addListener(new IMDialog.Listener() {
                @Override
                public void onClick(Dialog dialog, boolean ok) {
                    if (ok) {
                        requestPermissions(permission, REQUEST_CODE);
                    } else {
                        if (null != mPermissionCall) {
                            mPermissionCall.failer(permission);
                        }
                        destroy();
                    }
                    dialog.dismiss();

                }
            });
        }

        /**
         * Shown when the system will not prompt again: confirming opens this app's details page in
         * system settings, and the outcome is checked in onActivityResult.
         */
        private void startSetting(@NonNull final String... permission) {

            IMDialog.init(getActivity()).setTitle("开启权限").setMessage("若您想修改权限设置请点击“确定”去系统设置中进行设置。").addListener(new IMDialog.Listener() {
                @Override
                public void onClick(Dialog dialog, boolean ok) {
                    if (ok) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        if (null != mPermissionCall) {
                            mPermissionCall.failer(permission);
                        }
                        destroy();
                    }
                    dialog.dismiss();
                }
            });
        }

        /**
         * commitAllowingStateLoss lets the removal go through even after the activity has saved
         * its state, where a plain commit would throw.
         */
        public void destroy() {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
        }

        /**
         * Null or empty input gives an empty array; otherwise the input order is kept, e.g.
         * [CAMERA, RECORD_AUDIO] with only camera granted gives [RECORD_AUDIO].
         */
        public String[] getDeniedPermissions(@NonNull String... permissions) {
            List<String> needRequestPermissionList = new ArrayList<>();
            if (null != permissions && 0 != permissions.length) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                        needRequestPermissionList.add(permission);
                    }
                }
                return needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
            }
            return new String[0];
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Ignores the request code and re-checks the whole original list, since the user may
            // have changed any of the permissions in settings.
            String[] notPermissions = getDeniedPermissions(mPermissions);
            if (0 == notPermissions.length) {
                if (null != mPermissionCall) {
                    mPermissionCall.next();
                }
            } else {
                mPermissionCall.failer(notPermissions);
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            doRequestPermission();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // An empty grantResults array, as when the request is interrupted, is ignored and no
            // callback fires.
            if (REQUEST_CODE == requestCode && grantResults.length > 0) {
                // 收集请求失败的权限
                List<Integer> deniedPermissionIndexList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissionIndexList.add(i);
                    }
                }
                if (deniedPermissionIndexList.isEmpty()) {
                    if (null != mPermissionCall) {
                        mPermissionCall.next();
                    }
                } else {
                    // Maps the failed indices back to names: permissions [A, B, C] with results
                    // [granted, denied, denied] give [B, C].
                    List<String> permissionList = new ArrayList<>();
                    for (int index : deniedPermissionIndexList) {
                        permissionList.add(permissions[index]);
                    }
                    String[] deniedPermissions = new String[permissionList.size()];
                    // If any refused permission still gets a rationale, the user can be asked
                    // again in the app; if none does, the system prompt is suppressed (for example
                    // after "don't ask again"), so only the settings page can grant it.
                    boolean shouldShow = false;
                    for (String s : permissionList) {
                        if (shouldShowRequestPermissionRationale(s)) {
                            shouldShow = true;
                            break;
                        }
                    }
                    if (shouldShow) {
                        reRequest(permissionList.toArray(deniedPermissions));
                    } else {
                        startSetting(permissionList.toArray(deniedPermissions));
                    }
                }
            }
        }

        public void request(@NonNull String[] permissions) {
            requestPermissions(permissions, REQUEST_CODE);
        }

        public void setCallBack(@NonNull PermissionCallBack callBack) {
            mPermissionCall = callBack;
        }

        public void setDesc(@NonNull String desc) {
            mDesc = desc;
        }

        public void setPermissions(@NonNull String[] permissions) {
            mPermissions = permissions;
        }
    }

    /**
     * next is called when every requested permission is granted; failer receives the ones still
     * denied.
     */
    public interface PermissionCallBack {
        /**
         * 有权限被拒绝时返回
         */
        void failer(@NonNull String... deniedPermissions);

        /**
         * 所有权限申请完成
         */
        void next();
    }
}
