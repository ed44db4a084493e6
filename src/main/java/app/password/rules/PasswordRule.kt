/*
 * Lists password rules, each holding a predicate that returns false for null input;
 * CHARACTER_LIMIT, for example, rejects 9 characters and accepts 10.
 */
package app.password.rules

import util.matchesRegex

enum class PasswordRule constructor(val validator: (String?) -> Boolean) {

    CHARACTER_LIMIT({ it != null && it.length >= 10 }),
    UPPER_CASE({ input -> input?.matchesRegex("(.*[A-Z].*)") ?: false }),
    LOWER_CASE({ input -> input?.matchesRegex("(.*[a-z].*)") ?: false }),
    NUMBER({ input -> input?.matchesRegex("(.*[0-9].*)") ?: false }),
    NO_SPACE({ input -> input?.matchesRegex("(\\S+$)") ?: false });
}
