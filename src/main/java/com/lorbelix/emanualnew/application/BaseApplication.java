/*
 * Application subclass holding process-wide state: a static self reference set in onCreate, one
 * lazily created video caching proxy, and a loading dialog shown over a given activity. getProxy
 * reaches the instance by casting the context's application context, so it depends on this class
 * being the app's declared Application. showLoading dismisses any existing dialog before building
 * a new one tinted in a single orange colour. hideLoading does nothing until a dialog has been
 * created.
 */
package com.lorbelix.emanualnew.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import cn.jzvd.JZVideoPlayer;

import com.danikula.videocache.HttpProxyCacheServer;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;

public class BaseApplication extends Application {
    private static BaseApplication baseApplication;
    private SimpleArcDialog mDialog;
    AppCompatDialog progressDialog;
    private HttpProxyCacheServer proxy;

    public static BaseApplication getInstance() {
        return baseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        baseApplication = this;
        mDialog = null;
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        // The proxy is created on the first request and the same instance is returned on every
        // later call.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    public void showLoading(Activity activity) {
        hideLoading();
        int[] mDefaultColors = new int[]{Color.parseColor("#EA8300"), Color.parseColor("#EA8300")};
        ArcConfiguration mConfiguration = new ArcConfiguration(activity);
        mConfiguration.setColors(mDefaultColors);
        mDialog = new SimpleArcDialog(activity);
        mDialog.setConfiguration(mConfiguration);

        mDialog.dismiss();
        mDialog.show();
    }

    public void hideLoading() {
        if (mDialog == null) return;
        mDialog.dismiss();
    }

    public void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
