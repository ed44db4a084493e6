/*
 * Receives the completed asynchronous fetch of an FCM registration token and passes a successful
 * result to the repository, which subscribes it for push notifications; a failed fetch is only
 * logged.
 */
package app.notification;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FcmTokenListener implements OnCompleteListener<String> {
    public final NotificationRepository repository;

    public FcmTokenListener(NotificationRepository notificationRepository) {
        this.repository = notificationRepository;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<String> task) {
        NotificationRepository notificationRepository = this.repository;
        // On failure there is no token to use, so the exception is logged and the repository is
        // never called; nothing here retries the fetch.
        if (!task.isSuccessful()) {
            Log.e("NotificationRepository", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String string = task.getResult();
        Log.d("NotificationRepository", string);
        notificationRepository.subscribeToPushNotifications(string);
    }
}
