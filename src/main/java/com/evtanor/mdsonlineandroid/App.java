package com.evtanor.mdsonlineandroid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evtanor.mdsonlineandroid.data.local.Db;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the logger, the MMKV stores and the Realm database.
 */
public class App extends Application {

    /**
     * Activities that restart together when the language changes.
     */
    public static List<Activity> activities = new ArrayList<>();

    private static App instance;

    public Context context;

    public Context appContext;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        MMKV.initialize(this);
        Db.get();
    }
}
