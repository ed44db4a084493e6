/*
 * Default permission-result callback that ignores whether the permission was granted.
 */
package com.google.accompanist.permissions

internal object DefaultOnResultLambda : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // no-op
    }
}
