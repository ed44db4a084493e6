// Stand-in for com.google.firebase.messaging.FirebaseMessaging (com.google.firebase:firebase-messaging), whose
// token service and message delivery need Google's servers. It hands out a token of its own (kept for the
// install, announced to the app's messaging service through onNewToken when first made) and delivers the
// pushes that the stand-in server (stubs/server; base URL in the "courier.local.url" system property, as the
// app's LOCAL environment reads it) records for that token, by polling its GET /admin/pushes list and starting
// the app's messaging service with each new data message. Only the members the app calls.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final String PREFS = "firebase_messaging_stand_in";
    private static final String KEY_TOKEN = "token";
    private static final long POLL_SECONDS = 1;

    private static FirebaseMessaging instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Set<String> delivered = new HashSet<>();
    private final ScheduledExecutorService poller = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "fcm-stand-in");
        t.setDaemon(true);
        return t;
    });
    // The stand-in server's host is "localhost" or one of its subdomains: this machine's loopback address.
    private final OkHttpClient http = new OkHttpClient.Builder().dns(host ->
            host.equals("localhost") || host.endsWith(".localhost")
                    ? Collections.singletonList(InetAddress.getLoopbackAddress()) : Dns.SYSTEM.lookup(host)).build();

    private FirebaseMessaging(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        poller.scheduleWithFixedDelay(this::deliverNewPushes, POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS);
    }

    /** The instance of the default FirebaseApp's application. */
    public static synchronized FirebaseMessaging getInstance() {
        Context app = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.poller.shutdownNow();
            }
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** This install's token; the first call makes it and passes it to the messaging service's onNewToken. */
    public Task<String> getToken() {
        String token;
        boolean made = false;
        synchronized (this) {
            token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                byte[] bytes = new byte[24];
                new SecureRandom().nextBytes(bytes);
                token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
                prefs.edit().putString(KEY_TOKEN, token).apply();
                made = true;
            }
        }
        if (made) {
            startMessagingService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token));
        }
        return Tasks.forResult(token);
    }

    /** Starts the messaging service with each push recorded for this token that it has not been given yet. */
    private void deliverNewPushes() {
        String token = prefs.getString(KEY_TOKEN, null);
        String server = System.getProperty("courier.local.url");
        if (token == null || server == null) {
            return;
        }
        try (Response response = http.newCall(new Request.Builder().url(server + "admin/pushes").build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            JSONArray pushes = new JSONArray(response.body().string());
            for (int i = 0; i < pushes.length(); i++) {
                JSONObject push = pushes.getJSONObject(i);
                JSONArray devices = push.optJSONArray("deviceTokens");
                boolean forThisDevice = false;
                for (int d = 0; devices != null && d < devices.length(); d++) {
                    forThisDevice |= token.equals(devices.optString(d));
                }
                if (!forThisDevice || !delivered.add(push.toString())) {
                    continue;
                }
                Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtra("from", server);
                JSONObject data = push.getJSONObject("data");
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    message.putExtra(key, data.getString(key));
                }
                startMessagingService(message);
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Could not read the pushes from " + server, e);
        }
    }

    /** Starts the app's service that handles com.google.firebase.MESSAGING_EVENT; nothing when it has none. */
    private void startMessagingService(Intent intent) {
        Intent filter = new Intent(FirebaseMessagingService.ACTION_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(filter, 0);
        if (services.isEmpty()) {
            Log.w(TAG, "No service handles " + FirebaseMessagingService.ACTION_MESSAGE);
            return;
        }
        intent.setClassName(context, services.get(0).serviceInfo.name);
        context.startService(intent);
    }
}
