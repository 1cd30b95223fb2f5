/*
 * Shows the explanation dialog the permission library asks for before it requests permissions
 * again. The permission strings are turned into readable names and joined one per line into a
 * formatted message. The user's choice is then handed back to the library through the
 * RequestExecutor.
 */
package com.app.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.melnefen.anyi.volunteer.R;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));
        // Not cancelable, so the back key and touches outside cannot close it. The user has to
        // press one of the two buttons, which resolves the executor one way or the other.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continues the pending request, so the system permission prompt can
                        // appear again.
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stops the request, and the library then reports it as denied.
                        executor.cancel();
                    }
                })
                .show();
    }

}
