/*
 * Makes strings.TextUtils2 reachable from the text package under the same name.
 */
package text

typealias TextUtils2 = strings.TextUtils2
