/*
 * Shows the explanation dialog before runtime permissions are requested, through the library's
 * Rationale hook, and resumes or cancels the pending request by the user's choice.
 */
package com.evtanor.mdsonlineandroid.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.evtanor.mdsonlineandroid.R;

import java.util.List;

public final class PermissionRationale implements com.yanzhenjie.permission.Rationale<List<String>> {

  @Override public void showRationale(Context context, List<String> permissions, final com.yanzhenjie.permission.RequestExecutor request) {
    // Each permission is turned into readable text by the library and joined one per line into the
    // message.
    String message = context.getString(R.string.message_permission_rationale,
        TextUtils.join("\n", com.yanzhenjie.permission.runtime.Permission.transformText(context, permissions)));

    // Not cancellable, so the user must press a button and the request is always either executed
    // or cancelled.
    new AlertDialog.Builder(context).setCancelable(false)
        .setTitle(R.string.title_dialog)
        .setMessage(message)
        .setPositiveButton(R.string.resume, (dialog, which) -> request.execute())
        .setNegativeButton(R.string.cancel, (dialog, which) -> request.cancel())
        .show();
  }
}
