/*
 * Checks and requests Android runtime permissions for media, camera, location and notifications.
 * The media check and request methods choose permissions by SDK level: nothing is checked or
 * requested below API 23, READ_EXTERNAL_STORAGE is used up to API 32, and READ_MEDIA_IMAGES or
 * READ_MEDIA_VIDEO from API 33. camera, location and notifications all delegate to request.
 * request uses the AndPermission library and reports back through an OnResult subclass.
 */
package org.telegram.newchange.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class PermissionManager {


    private static String[] PERMISSIONS_CAMERA_NEED = {Manifest.permission.CAMERA};
    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33.
     */
    private static String[] PERMISSIONS_POST_NOTIFICATIONS = {Manifest.permission.POST_NOTIFICATIONS};

    /**
     * Coarse and fine location are requested together in a single request.
     */
    private static String[] PERMISSIONS_LOCATION_NEED = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private static String[] PERMISSIONS_SD = {Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Below API 23 permission keeps its initial PERMISSION_GRANTED value, because those versions
     * grant permissions at install time, so the method returns true.
     */
    public static boolean checkHasImage(Context context) {
        int permission = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                permission = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            }else {
                permission = context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
            }
        }
        return permission == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Works like checkHasImage, but on API 33 and above it checks the video permission instead.
     */
    public static boolean checkHasVideo(Context context) {
        int permission = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                permission = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            }else {
                permission = context.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
            }
        }
        return permission == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Uses the platform Activity.requestPermissions, so the outcome arrives in the activity's
     * onRequestPermissionsResult with the given request code. Below API 23 no request is made, and
     * any Throwable is swallowed.
     */
    public static void imageAndVideo(Activity activity, int request) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                    activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request);
                }else {
                    // On API 33 and above, images and video are asked for together under one
                    // request code.
                    activity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, request);
                }
            }
        } catch (Throwable e) {

        }

    }


    public static void camera(Context context,OnResult onPermissionResult) {
        request(context,PERMISSIONS_CAMERA_NEED, onPermissionResult);
    }

    public static void location(Context context,OnResult onPermissionResult) {
        request(context,PERMISSIONS_LOCATION_NEED, onPermissionResult);
    }

    public static void notifications(Context context,OnResult onPermissionResult) {
        request(context,PERMISSIONS_POST_NOTIFICATIONS, onPermissionResult);
    }

    @SuppressLint("WrongConstant")
    public static void request(Context context,String[] permissions, OnResult onResult){
        try {
            AndPermission.with(context).runtime()
                    .permission(permissions)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                           if (onResult != null){
                               onResult.onSuccess(permissions);
                           }
                        }
                    }).onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            if (onResult != null){
                                onResult.onFail(permissions);
                            }
                        }
                    })
                    .start();
        }catch (Exception e){
            // If building or starting the request throws, the caller still gets onFail with the
            // full permissions array.
            e.printStackTrace();
            if (onResult != null){
                onResult.onFail(permissions);
            }
        }
    }



    /**
     * A class with empty default methods rather than an interface, so callers override only the
     * callback they need.
     */
    public static class OnResult{
        public void onSuccess(String[] permissions){}
        public void onFail(String[] permissions){}
    }

}
