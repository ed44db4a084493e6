/*
 * Gives ViewBindings a second name in the views package.
 */
package views

typealias ViewFinder = androidx.viewbinding.ViewBindings
