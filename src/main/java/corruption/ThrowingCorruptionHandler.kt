/*
 * Rethrows every CorruptionException it receives instead of returning a replacement value.
 */
package corruption

import androidx.datastore.core.CorruptionException
import m4.a_2

class ThrowingCorruptionHandler<T> : a_2<T> {
    override suspend fun a(exception: CorruptionException): T = throw exception
}
