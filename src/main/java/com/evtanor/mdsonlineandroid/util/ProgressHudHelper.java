/*
 * Shows one shared spinner HUD over an Activity and dismisses it; a show call does nothing while a
 * HUD is already up, so a dismiss must come before the next one can appear.
 */
package com.evtanor.mdsonlineandroid.util;

import android.app.Activity;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressHudHelper {

    /**
     * Static, so it is shared by all screens and keeps a hold on the Activity it was created for
     * until dismissed.
     */
    private static KProgressHUD progressHud;

    public static void dismissProgress() {
        if (progressHud != null) {
            progressHud.dismiss();
            // Cleared so the next show call creates a new HUD instead of being skipped.
            progressHud = null;
        }
    }

    public static void showProgress(Activity activity, String label, String detailLabel, boolean cancellable) {
        if (progressHud == null) {
            // Built non-cancellable with half dimming and double animation speed.
            KProgressHUD hud = KProgressHUD.create(activity);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setLabel(label);
            hud.setDetailsLabel(detailLabel);
            hud.setCancellable(false);
            hud.setAnimationSpeed(2);
            hud.setDimAmount(0.5f);
            hud.show();
            progressHud = hud;
        }
    }

    public static void showProgressWithDetail(Activity activity, String label, boolean cancellable) {
        if (progressHud == null) {
            // Same as showProgress except that no detail label is set.
            KProgressHUD hud = KProgressHUD.create(activity);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setLabel(label);
            hud.setCancellable(false);
            hud.setAnimationSpeed(2);
            hud.setDimAmount(0.5f);
            hud.show();
            progressHud = hud;
        }
    }
}
