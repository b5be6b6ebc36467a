package com.evtanor.mdsonlineandroid.util;

import android.app.Activity;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressHudHelper {

    /**
     * One HUD is shared app-wide. While it is shown, further show calls do nothing, even from
     * another activity, until dismissProgress clears it.
     */
    private static KProgressHUD progressHud;

    public static void dismissProgress() {
        if (progressHud != null) {
            progressHud.a();
            progressHud = null;
        }
    }

    public static void showProgressWithDetail(Activity activity, String label, String detailLabel, boolean cancellable) {
        if (progressHud == null) {
            KProgressHUD hud = KProgressHUD.create(activity);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.b(label);
            hud.a(detailLabel);
            // The HUD is always non-cancellable, and the cancellable argument has no effect.
            hud.setCancellable(false);
            hud.a(2);
            hud.a(0.5f);
            hud.c();
            progressHud = hud;
        }
    }

    public static void showProgress(Activity activity, String label, boolean cancellable) {
        if (progressHud == null) {
            KProgressHUD hud = KProgressHUD.create(activity);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.b(label);
            hud.setCancellable(false);
            hud.a(2);
            hud.a(0.5f);
            hud.c();
            progressHud = hud;
        }
    }
}
