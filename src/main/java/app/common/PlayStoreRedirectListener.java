/*
 * Dialog click listener that opens an app's store page, identified by its application id. It first
 * sends a VIEW intent for the web details URL, restricted to the Play Store app's package. If no
 * activity handles that intent, it sends an unrestricted VIEW intent for the same URL so that any
 * installed handler can open the page.
 */
package app.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class PlayStoreRedirectListener implements DialogInterface.OnClickListener {
    public final String applicationId;
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        String applicationId = this.applicationId;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + applicationId);
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            // Restricting the intent to this package makes startActivity throw
            // ActivityNotFoundException when the app is missing, and that exception starts the
            // fallback.
            intent.setPackage("com.android.vending");
            // If no app at all can view the URL, the fallback startActivity throws as well, and
            // that exception is not caught here.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No Play Store app installed: open the store page in any viewer instead
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    public PlayStoreRedirectListener(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }
}
