/*
 * Adapts a Kotlin function to AppBarConfiguration's up-navigation callback and exposes the
 * function through FunctionAdapter.
 */
package app.di

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an up-navigation listener; equality follows the wrapped function.
public class ProducerKey(public val producer: () -> Any?) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp(): kotlin.Boolean {
        // The producer must return a non-null Boolean, or this cast throws.
        return this.producer() as kotlin.Boolean
    }
    override fun getFunctionDelegate(): kotlin.Function<*> {
        return this.producer
    }
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        // Two wrappers around the same producer compare equal, and hashCode also uses the
        // producer, so equal objects share a hash.
        return other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter && this.producer == other.getFunctionDelegate()
    }
    override fun hashCode(): kotlin.Int {
        return this.producer.hashCode()
    }
}
