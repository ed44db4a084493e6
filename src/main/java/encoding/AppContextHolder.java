/*
 * Gathers per-instance values at construction: the Android package name, the value pa.c_2.a
 * returns for the context, the worker pool, config and key, plus two s8.h_2<String> values from
 * pa.g_2.a().b, one built from the key and one from the pool.
 */
package encoding;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppContextHolder {

    public static FixedList<String> stringProvider;
    public final Map<KeyPart, Long> cacheMap = new HashMap<>();
    public final String packageName;
    public final String installerId;

    public final s8.h_2<String> primaryTask;
    public final s8.h_2<String> fallbackTask;

    public final pa.m_2 workerPool;
    public final ContextConfig config;
    public final String key;

    public AppContextHolder(Context ctx, pa.m_2 pool, ContextConfig contextConfig, String k) {
        new HashMap<>();
        packageName = ctx.getPackageName();
        installerId = pa.c_2.a(ctx);
        workerPool = pool;
        config = contextConfig;
        key = k;

        primaryTask = pa.g_2.a().b(new b8.l_2(k, 1));
        fallbackTask = pa.g_2.a().b(new b8.k_2(pool, 1));
    }
}
