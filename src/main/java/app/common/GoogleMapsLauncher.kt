/*
 * Builds a Google Maps directions URL from a destination, an optional place ID, waypoints and
 * waypoint place IDs, logs it, and starts a view intent for it. If no activity can handle the
 * intent, the launch is dropped. The companion holds a static routine that works through each
 * chain of widgets in a container along one orientation. For each chain it first walks the members
 * to gather counts, sizes, weights and links, then passes constraints built from those values to
 * the given system. The gathering step is skipped once a chain's t flag is set, so later calls
 * reuse the stored results.
 */
package app.common

import a8.g9_2
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.LogHolder
import n8.a1_2
import n8.y0_2
import navigation.DirectionsSource

class GoogleMapsLauncher : y0_2<Long>, DirectionsSource {

    companion object {
        /**
         * Three separate instances are exposed; the class declares no properties, so they behave
         * alike and differ only in identity.
         */
        @JvmField
        val INSTANCE = GoogleMapsLauncher()
        @JvmField
        val SECONDARY_INSTANCE = GoogleMapsLauncher()
        @JvmField
        val TERTIARY_INSTANCE = GoogleMapsLauncher()

        /**
         * Adds the solver constraints of the container's chains in the given orientation,
         * limited to the chains whose first widget is in [widgets] when that list is given.
         */
        @JvmStatic
        fun addChainConstraints(
            container: k3.e_2,
            system: f3.d_2,
            widgets: ArrayList<k3.d_2>?,
            orientation: Int
        ) {
            // Orientation 0 reads the C0 count and the F0 array and uses anchor offset 0. Any
            // other value reads D0 and E0 with offset 2, so in the constraint phase T[offset] and
            // T[offset + 1] are each widget's begin and end anchors on that axis.
            val chainCount: Int
            val chains: Array<k3.b_2>
            val offset: Int
            if (orientation == 0) {
                chainCount = container.C0
                chains = container.F0
                offset = 0
            } else {
                chainCount = container.D0
                chains = container.E0
                offset = 2
            }
            for (chainIndex in 0 until chainCount) {
                val chain = chains[chainIndex]
                if (!chain.t) {
                    // Walk the chain once and collect its widgets, sizes and weights
                    val anchorIndex = chain.o * 2
                    var widget: k3.d_2 = chain.a
                    var previous: k3.d_2 = widget
                    var done = false
                    // Each step clears the widget's q0 and p0 slots for this axis before
                    // relinking, so links from an earlier walk cannot survive. chain.i counts
                    // every widget, while l, the size and margin sums, b and d, and the weight
                    // data cover only widgets whose k0 is not 8.
                    while (!done) {
                        chain.i++
                        widget.q0[chain.o] = null
                        widget.p0[chain.o] = null
                        if (widget.k0 != 8) {
                            chain.l++
                            if (widget.n(chain.o) != 3) {
                                // Size is added unless n(o) returns 3: x() on axis 0, o() on axis
                                // 1, nothing otherwise. m then also gets both margins, while n
                                // collects margins only.
                                chain.m += if (chain.o == 0) widget.x() else if (chain.o == 1) widget.o() else 0
                            }
                            chain.m += widget.T[anchorIndex].e()
                            chain.m += widget.T[anchorIndex + 1].e()
                            chain.n += widget.T[anchorIndex].e()
                            chain.n += widget.T[anchorIndex + 1].e()
                            if (chain.b == null) {
                                chain.b = widget
                            }
                            chain.d = widget
                            val behaviours = widget.W
                            val chainOrientation = chain.o
                            // A widget counts toward j when W is 3 and v is 0, 3 or 2, and only
                            // positive weights add to k. Only v of 0 or 3 puts the widget in the h
                            // list; q records whether any such weight is negative and r whether
                            // any is zero or positive.
                            if (behaviours[chainOrientation] == 3) {
                                val defaults = widget.v
                                if (defaults[chainOrientation] == 0 || defaults[chainOrientation] == 3 || defaults[chainOrientation] == 2) {
                                    chain.j++
                                    val weights = widget.o0
                                    val weight = weights[chainOrientation]
                                    if (weight > 0.0f) {
                                        chain.k += weights[chainOrientation]
                                    }
                                    if (widget.k0 != 8 && behaviours[chainOrientation] == 3 &&
                                        (defaults[chainOrientation] == 0 || defaults[chainOrientation] == 3)
                                    ) {
                                        if (weight < 0.0f) {
                                            chain.q = true
                                        } else {
                                            chain.r = true
                                        }
                                        if (chain.h == null) {
                                            chain.h = ArrayList()
                                        }
                                        chain.h.add(widget)
                                    }
                                    // f keeps the first such widget and g the latest one. The
                                    // previous g's p0 slot points at the new widget, forming a
                                    // forward list of these widgets.
                                    if (chain.f == null) {
                                        chain.f = widget
                                    }
                                    val lastMatch = chain.g
                                    if (lastMatch != null) {
                                        lastMatch.p0[chain.o] = widget
                                    }
                                    chain.g = widget
                                }
                            }
                        }
                        // previous.q0 links each widget to its successor in walk order, including
                        // widgets whose k0 is 8; the spread branches later follow these links.
                        if (previous !== widget) {
                            previous.q0[chain.o] = widget
                        }
                        // The next widget is the one owning the anchor that this widget's end
                        // anchor targets. It is accepted only if that widget's begin anchor
                        // targets back to this widget. Without such a mutual link the walk stops,
                        // leaving widget as the last member.
                        val nextTarget = widget.T[anchorIndex + 1].f
                        var next: k3.d_2? = null
                        if (nextTarget != null) {
                            val candidate = nextTarget.d
                            val candidateAnchors = candidate.T
                            if (candidateAnchors[anchorIndex].f != null && candidateAnchors[anchorIndex].f.d === widget) {
                                next = candidate
                            }
                        }
                        if (next == null) {
                            next = widget
                            done = true
                        }
                        previous = widget
                        widget = next
                    }
                    // Removing the outer margins of the first and last counted widgets leaves m
                    // with sizes plus inner margins. Example: three widgets of size 10 with margin
                    // 2 on every side give 30 + 12 = 42, minus 2 and 2, which is 38.
                    val firstVisible = chain.b
                    if (firstVisible != null) {
                        chain.m -= firstVisible.T[anchorIndex].e()
                    }
                    val lastVisible = chain.d
                    if (lastVisible != null) {
                        chain.m -= lastVisible.T[anchorIndex + 1].e()
                    }
                    // c keeps the last widget. e is read later as the head for style and bias; it
                    // is that last widget only on axis 0 when p is set, and otherwise the first
                    // widget. s is true only when the h list mixed negative and non-negative
                    // weights.
                    chain.c = widget
                    if (chain.o == 0 && chain.p) {
                        chain.e = widget
                    } else {
                        chain.e = chain.a
                    }
                    chain.s = chain.r && chain.q
                }
                chain.t = true
                // The constraint phase runs for every chain when widgets is null, and otherwise
                // only for chains whose first widget is in that list; t is set either way.
                if (widgets == null || widgets.contains(chain.a)) {
                    val first = chain.a
                    val last = chain.c
                    val firstVisible = chain.b
                    var lastVisible = chain.d
                    val head = chain.e
                    var totalWeights = chain.k
                    val isWrapContent = container.W[orientation] == 2
                    val spread: Boolean
                    val spreadInside: Boolean
                    val packed: Boolean
                    // Head styles 0, 1 and 2 select spread, spread-inside and packed. Any other
                    // value leaves all three false, so the spread branches are skipped and the
                    // combined bias call runs only for a single visible widget.
                    if (orientation == 0) {
                        val style = head.m0
                        spread = style == 0
                        spreadInside = style == 1
                        packed = style == 2
                    } else {
                        val style = head.n0
                        spread = style == 0
                        spreadInside = style == 1
                        packed = style == 2
                    }
                    var widget: k3.d_2 = first
                    var done = false
                    // This walk repeats the mutual-link rule of the gathering pass, using the
                    // orientation's offset. Strength starts at 1 for packed chains and 4
                    // otherwise. Margin is the begin anchor's margin, plus the margin of the
                    // anchor it targets for every widget except the first.
                    while (!done) {
                        val begin = widget.T[offset]
                        var strength = if (packed) 1 else 4
                        var margin = begin.e()
                        val matchConstraint = widget.W[orientation] == 3 && widget.v[orientation] == 0
                        val beginTarget = begin.f
                        if (beginTarget != null && widget !== first) {
                            margin += beginTarget.e()
                        }
                        // Example: in a packed chain the second visible widget gets strength 8. In
                        // a spread chain, a widget with W 3 and v 0 gets 5. The first visible
                        // widget of a packed chain gets 5 only when its V flag is set on this
                        // axis. The separate system.f call uses 6 for the first visible widget and
                        // 8 for the rest.
                        if (packed && widget !== first && widget !== firstVisible) {
                            strength = 8
                        }
                        val target = begin.f
                        if (target != null) {
                            if (widget === firstVisible) {
                                system.f(begin.i, target.i, margin, 6)
                            } else {
                                system.f(begin.i, target.i, margin, 8)
                            }
                            if (matchConstraint && !packed) {
                                strength = 5
                            }
                            val equalityStrength = if (widget === firstVisible && packed && widget.V[orientation]) 5 else strength
                            system.d(begin.i, begin.f.i, margin, equalityStrength)
                        }
                        // Under isWrapContent, each widget's begin is tied to the container's
                        // begin with strength 8. Widgets with W 3 whose k0 is not 8 also get an
                        // end-to-begin call with margin 0 and strength 5.
                        if (isWrapContent) {
                            if (widget.k0 != 8 && widget.W[orientation] == 3) {
                                val anchors = widget.T
                                system.f(anchors[offset + 1].i, anchors[offset].i, 0, 5)
                            }
                            system.f(widget.T[offset].i, container.T[offset].i, 0, 8)
                        }
                        val nextTarget = widget.T[offset + 1].f
                        var next: k3.d_2? = null
                        if (nextTarget != null) {
                            val candidate = nextTarget.d
                            val candidateAnchors = candidate.T
                            if (candidateAnchors[offset].f != null && candidateAnchors[offset].f.d === widget) {
                                next = candidate
                            }
                        }
                        if (next != null) {
                            widget = next
                        } else {
                            done = true
                        }
                    }
                    // After the walk, widget is the final member. When last's end anchor has a
                    // target, the last visible widget's end is tied to it. A non-packed
                    // match-constraint widget facing the container gets system.d with negated
                    // margin at strength 5. A packed chain facing the container gets strength 4.
                    // system.g at strength 6 follows in both cases.
                    if (lastVisible != null) {
                        val lastAnchors = last.T
                        if (lastAnchors[offset + 1].f != null) {
                            val end = lastVisible.T[offset + 1]
                            if (lastVisible.W[orientation] == 3 && lastVisible.v[orientation] == 0 && !packed &&
                                end.f.d === container
                            ) {
                                system.d(end.i, end.f.i, -end.e(), 5)
                            } else if (packed) {
                                val endTarget = end.f
                                if (endTarget.d === container) {
                                    system.d(end.i, endTarget.i, -end.e(), 4)
                                }
                            }
                            system.g(end.i, last.T[offset + 1].f.i, -end.e(), 6)
                        }
                    }
                    // Wrap content also ties the container's end to the last widget's end, using
                    // that anchor's margin at strength 8.
                    if (isWrapContent) {
                        val containerEnd = container.T[offset + 1].i
                        val lastAnchors = last.T
                        system.f(containerEnd, lastAnchors[offset + 1].i, lastAnchors[offset + 1].e(), 8)
                    }
                    // Weight rows are built only when the h list holds two or more widgets. If
                    // every listed weight was negative, totalWeights becomes the count j, so each
                    // weight treated as 1 gets an equal share.
                    val weighted = chain.h
                    if (weighted != null) {
                        val count = weighted.size
                        if (count > 1) {
                            if (chain.q && !chain.s) {
                                totalWeights = chain.j.toFloat()
                            }
                            var previousMatch: k3.d_2? = null
                            var previousWeight = 0.0f
                            for (matchIndex in 0 until count) {
                                val match = weighted[matchIndex]
                                var weight = match.o0[orientation]
                                // In a mixed chain, a negative weight gets an end-to-begin call at
                                // strength 4 and takes no part in the rows; otherwise it counts as
                                // 1. A zero weight gets a strength-8 end-to-begin call with margin
                                // 0 and never becomes previousMatch.
                                if (weight < 0.0f) {
                                    if (chain.s) {
                                        val anchors = match.T
                                        system.d(anchors[offset + 1].i, anchors[offset].i, 0, 4)
                                        continue
                                    }
                                    weight = 1.0f
                                }
                                if (weight == 0.0f) {
                                    val anchors = match.T
                                    system.d(anchors[offset + 1].i, anchors[offset].i, 0, 8)
                                } else {
                                    if (previousMatch != null) {
                                        val previousAnchors = previousMatch.T
                                        val previousBegin = previousAnchors[offset].i
                                        val previousEnd = previousAnchors[offset + 1].i
                                        val anchors = match.T
                                        val begin = anchors[offset].i
                                        val end = anchors[offset + 1].i
                                        // Each row links the previous weighted widget to the
                                        // current one, with b set to 0. For differing weights the
                                        // current pair gets ratio = previousWeight / weight.
                                        // Weights 2 and 1 with total 3 give (2/3)/(1/3) = 2, so
                                        // the entries are 1 and -1 on the previous begin and end,
                                        // and 2 and -2 on the current end and begin. Equal weights
                                        // or a zero total use 1 and -1 on both pairs.
                                        val row = system.m()
                                        row.b = 0.0f
                                        if (totalWeights != 0.0f && previousWeight != weight) {
                                            if (previousWeight == 0.0f) {
                                                row.d.e(previousBegin, 1.0f)
                                                row.d.e(previousEnd, -1.0f)
                                            } else if (weight == 0.0f) {
                                                row.d.e(begin, 1.0f)
                                                row.d.e(end, -1.0f)
                                            } else {
                                                val ratio = previousWeight / totalWeights / (weight / totalWeights)
                                                row.d.e(previousBegin, 1.0f)
                                                row.d.e(previousEnd, -1.0f)
                                                row.d.e(end, ratio)
                                                row.d.e(begin, -ratio)
                                            }
                                        } else {
                                            row.d.e(previousBegin, 1.0f)
                                            row.d.e(previousEnd, -1.0f)
                                            row.d.e(end, 1.0f)
                                            row.d.e(begin, -1.0f)
                                        }
                                        system.c(row)
                                    }
                                    previousWeight = weight
                                    previousMatch = match
                                }
                            }
                        }
                    }
                    // A single visible widget or a packed chain gets one system.b call at strength
                    // 7. It spans from the first visible widget's begin to the last visible end,
                    // using the head's bias (h0 on axis 0, i0 otherwise). It runs only when both
                    // the first widget's begin and the last widget's end have targets.
                    if (firstVisible != null && (firstVisible === lastVisible || packed)) {
                        val begin = first.T[offset]
                        var end = last.T[offset + 1]
                        val beginTarget: f3.g_2? = begin.f?.i
                        val endTarget: f3.g_2? = end.f?.i
                        val firstBegin = firstVisible.T[offset]
                        if (lastVisible != null) {
                            end = lastVisible.T[offset + 1]
                        }
                        if (beginTarget != null && endTarget != null) {
                            val bias = if (orientation == 0) head.h0 else head.i0
                            val beginMargin = firstBegin.e()
                            val endMargin = end.e()
                            system.b(firstBegin.i, beginTarget, beginMargin, bias, endTarget, end.i, endMargin, 7)
                        }
                    } else if (spread && firstVisible != null) {
                        // allMatch holds only when j is positive and equals i, meaning every
                        // walked widget, including those whose k0 is 8, was counted as a match
                        // widget. It raises the strength from 5 to 8. Example: i = 3 with j = 3
                        // gives 8, while j = 2 gives 5.
                        val matchCount = chain.j
                        val allMatch = matchCount > 0 && chain.i == matchCount
                        var previousVisible: k3.d_2 = firstVisible
                        var current: k3.d_2? = previousVisible
                        // The walk follows q0 links, skipping widgets whose k0 is 8. A widget is
                        // constrained when a visible successor exists or it is the last visible
                        // one. Its begin targets the previous visible widget's end, or the first
                        // widget's begin target for the first visible widget. Its end targets the
                        // successor's begin, or the last widget's end target.
                        while (current != null) {
                            var next: k3.d_2? = current.q0[orientation]
                            while (next != null && next.k0 == 8) {
                                next = next.q0[orientation]
                            }
                            if (next != null || current === lastVisible) {
                                val begin = current.T[offset]
                                val beginVariable = begin.i
                                var beginTarget: f3.g_2? = begin.f?.i
                                if (previousVisible !== current) {
                                    beginTarget = previousVisible.T[offset + 1].i
                                } else if (current === firstVisible) {
                                    val firstAnchors = first.T
                                    beginTarget = if (firstAnchors[offset].f != null) firstAnchors[offset].f.i else null
                                }
                                val beginMargin = begin.e()
                                val currentAnchors = current.T
                                var endMargin = currentAnchors[offset + 1].e()
                                val endAnchor: k3.c_2?
                                val endTarget: f3.g_2?
                                if (next != null) {
                                    endAnchor = next.T[offset]
                                    endTarget = endAnchor.i
                                } else {
                                    endAnchor = last.T[offset + 1].f
                                    endTarget = endAnchor?.i
                                }
                                val endVariable = current.T[offset + 1].i
                                if (endAnchor != null) {
                                    endMargin += endAnchor.e()
                                }
                                // Margin sums the previous visible widget's end margin and this
                                // begin margin. The first visible widget uses only its own begin
                                // margin, and the last visible one only its own end margin. Every
                                // call here uses bias 0.5.
                                var margin = previousVisible.T[offset + 1].e() + beginMargin
                                if (beginVariable != null && beginTarget != null && endTarget != null && endVariable != null) {
                                    if (current === firstVisible) {
                                        margin = firstVisible.T[offset].e()
                                    }
                                    system.b(
                                        beginVariable,
                                        beginTarget,
                                        margin,
                                        0.5f,
                                        endTarget,
                                        endVariable,
                                        if (current === lastVisible) lastVisible.T[offset + 1].e() else endMargin,
                                        if (allMatch) 8 else 5
                                    )
                                }
                            }
                            // previousVisible advances only past widgets whose k0 is not 8, so
                            // widgets with k0 8 are bridged over.
                            if (current.k0 != 8) {
                                previousVisible = current
                            }
                            current = next
                        }
                    } else if (spreadInside && firstVisible != null) {
                        val matchCount = chain.j
                        val allMatch = matchCount > 0 && chain.i == matchCount
                        var current: k3.d_2? = firstVisible
                        var previousVisible: k3.d_2 = firstVisible
                        while (current != null) {
                            var next: k3.d_2? = current.q0[orientation]
                            while (next != null && next.k0 == 8) {
                                next = next.q0[orientation]
                            }
                            // Only interior widgets are handled in this loop, with strength 8 when
                            // allMatch holds and 4 otherwise. When the successor is the last
                            // visible widget, next becomes null, so the loop ends after this
                            // widget. That widget's end then targets the last visible widget's
                            // begin.
                            if (current !== firstVisible && current !== lastVisible && next != null) {
                                // Ends the walk here; the last visible widget is handled below
                                if (next === lastVisible) {
                                    next = null
                                }
                                val begin = current.T[offset]
                                val beginVariable = begin.i
                                val beginTarget = previousVisible.T[offset + 1].i
                                val beginMargin = begin.e()
                                val endMargin = current.T[offset + 1].e()
                                val endAnchor: k3.c_2?
                                val endTarget: f3.g_2?
                                val endVariable: f3.g_2?
                                if (next != null) {
                                    endAnchor = next.T[offset]
                                    endTarget = endAnchor.i
                                    endVariable = endAnchor.f?.i
                                } else {
                                    endAnchor = lastVisible.T[offset]
                                    endTarget = endAnchor?.i
                                    endVariable = current.T[offset + 1].i
                                }
                                val totalEndMargin = if (endAnchor != null) endAnchor.e() + endMargin else endMargin
                                val margin = previousVisible.T[offset + 1].e() + beginMargin
                                val strength = if (allMatch) 8 else 4
                                if (beginVariable != null && beginTarget != null && endTarget != null && endVariable != null) {
                                    system.b(beginVariable, beginTarget, margin, 0.5f, endTarget, endVariable, totalEndMargin, strength)
                                }
                            }
                            if (current.k0 != 8) {
                                previousVisible = current
                            }
                            current = next
                        }
                        // The ends are then pinned separately at strength 5: the first visible
                        // begin to the first widget's begin target, and the last visible end to
                        // the last widget's end target with negated margin. With a single visible
                        // widget, one 0.5 bias call spans both targets instead.
                        val firstBegin = firstVisible.T[offset]
                        val firstTarget = first.T[offset].f
                        val lastAnchors = lastVisible.T
                        val lastEnd = lastAnchors[offset + 1]
                        val lastTarget = last.T[offset + 1].f
                        if (firstTarget != null) {
                            if (firstVisible !== lastVisible) {
                                system.d(firstBegin.i, firstTarget.i, firstBegin.e(), 5)
                            } else if (lastTarget != null) {
                                system.b(firstBegin.i, firstTarget.i, firstBegin.e(), 0.5f, lastEnd.i, lastTarget.i, lastEnd.e(), 5)
                            }
                        }
                        if (lastTarget != null && firstVisible !== lastVisible) {
                            system.d(lastEnd.i, lastTarget.i, -lastEnd.e(), 5)
                        }
                    }
                    // With at least two visible widgets in a spread or spread-inside chain, one
                    // more 0.5 bias call at strength 5 spans from the first visible begin to the
                    // last visible end. When the last widget is not the last visible one, the end
                    // target comes from the last widget's end anchor.
                    if ((spread || spreadInside) && firstVisible != null && firstVisible !== lastVisible) {
                        val firstAnchors = firstVisible.T
                        var begin = firstAnchors[offset]
                        if (lastVisible == null) {
                            lastVisible = firstVisible
                        }
                        val lastAnchors = lastVisible.T
                        var end = lastAnchors[offset + 1]
                        val beginTarget: f3.g_2? = begin.f?.i
                        var endTarget: f3.g_2? = end.f?.i
                        if (last !== lastVisible) {
                            val lastTarget = last.T[offset + 1].f
                            endTarget = if (lastTarget != null) lastTarget.i else null
                        }
                        if (firstVisible === lastVisible) {
                            begin = firstAnchors[offset]
                            end = firstAnchors[offset + 1]
                        }
                        if (beginTarget != null && endTarget != null) {
                            val beginMargin = begin.e()
                            val endMargin = lastVisible.T[offset + 1].e()
                            system.b(begin.i, beginTarget, beginMargin, 0.5f, endTarget, end.i, endMargin, 5)
                        }
                    }
                }
            }
        }

        /**
         * Codes 0 to 4 map to 1 to 5, so 3 becomes 4; any other input, such as -1 or 7, yields 0.
         */
        @JvmStatic
        fun mapDirectionCode(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }

    }

    override fun a(): Long? {
        val flag = a1_2.c
        return g9_2.r.a().m()
    }

    /**
     * The URL is built by string concatenation, with the destination and each waypoint
     * percent-encoded by Uri.encode. Example: destination "Main St" with waypoints ["A", "B"]
     * gives "...destination=Main%20St&waypoints=A|B|".
     */
    fun openGoogleMapsDirections(
        context: Context,
        destination: String,
        destinationPlaceId: String? = null,
        waypoints: List<String?> = emptyList(),
        waypointsPlaceIds: List<String?> = emptyList()
    ) {
        var uri = "https://www.google.com/maps/dir/?api=1&destination="
        val destinationEncoded = Uri.encode(destination)
        uri += "$destinationEncoded"

        // isNullOrBlank skips a null, empty or whitespace-only place ID.
        if (!destinationPlaceId.isNullOrBlank()) {
            uri += "&destination_place_id=$destinationPlaceId"
        }

        // Each waypoint is followed by a "|" separator, the last one included, and the elvis turns
        // a null encode result into an empty entry. Place IDs are joined the same way, with null
        // IDs written as empty entries.
        if (waypoints.isNotEmpty()) {
            uri += "&waypoints="
            waypoints.forEach {
                val waypoint = Uri.encode(it) ?: ""
                uri += "$waypoint|"
            }
        }

        if (waypointsPlaceIds.isNotEmpty()) {
            uri += "&waypoint_place_ids="
            waypointsPlaceIds.forEach {
                uri += "${it ?: ""}|"
            }
        }

        // A missing log plugin is reported on standard output, and the safe call then skips the
        // debug log.
        val name = GoogleMapsLauncher::class.java.name
        val message = "Redirect to google maps: $uri"
        if (LogHolder.logPlugin == null) {
            println("LogPlugin is not initialized!")
        }
        LogHolder.logPlugin?.debug(name, message)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity,
        // such as an application context.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app can open the directions
        }
    }
}
