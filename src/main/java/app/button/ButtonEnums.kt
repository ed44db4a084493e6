package app.button

/**
 * Button sizes, largest first. ButtonDefaults keys its size maps by these values and picks the text
 * style by ordinal.
 */
enum class ButtonSize { LARGE, MEDIUM, SMALL, SMALL_ALT, EXTRA_SMALL }

/**
 * Button styles. ButtonDefaults gives ordinals 2 and 3, the two payment buttons, their fixed icon
 * widths, and ButtonRow leaves their trailing icon untinted.
 */
enum class ButtonType { PRIMARY, SECONDARY, PAYPAL, GPAY, OUTLINE, GHOST, DESTRUCTIVE, DESTRUCTIVE_GHOST }

/** Which side of the label a button's icon goes on. */
enum class IconPlacement { LEADING, TRAILING }

/** The icon side under the name the source-level button composables use. */
typealias IconSlot = IconPlacement
