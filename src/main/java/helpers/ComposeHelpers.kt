/*
 * Collects static helpers exposed to Java through @JvmStatic. They build a canvas and a rectangle,
 * map child nodes into a list, accumulate pointer positions with timestamps into per-axis
 * trackers, and create dynamic proxies. Others map camera errors and device quirks, join lists
 * under a default-argument bit mask, look up views, wrap modifiers, and fit least-squares
 * polynomials. The object keeps no mutable state of its own; its only fields are two instances
 * built once when the object initializes. It also implements y0_2 through a().
 */
package helpers

import a8.db_2
import android.graphics.Canvas
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.core.view.children
import c2.f_2
import c2.m_2
import c2.r_2
import d2.d_2
import f2.o0_2
import h2.x_2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.math.sqrt
import n8.a1_2
import n8.y0_2
import n8.z0_2
import r0.p0_2
import r1.h_2
import s1.b_2
import s1.c_2
import s1.e_2
import s1.p_2
import s1.y_2
import v.j_2
import app.advertising.b6_2
import app.advertising.c6
import app.advertising.d6_2
import z.x0_2

object ComposeHelpers : y0_2 {

    /**
     * Built once when the object initializes and exposed to Java as a static field, so every
     * access gets the same c6 instance.
     */
    @JvmField
    val primaryInstance: b6_2 = c6()

    /**
     * Likewise a single shared instance, built from d6_2 instead of c6.
     */
    @JvmField
    val secondaryInstance: b6_2 = d6_2()

    /**
     * Wraps an android.graphics.Canvas over the bitmap that e_2.a derives from the image, hands it
     * to a new b_2 through t, and returns that b_2.
     */
    @JvmStatic
    fun createCanvas(image: y_2): p_2 {
        val emptyCanvas = c_2.a
        val canvas = b_2()
        canvas.t(Canvas(e_2.a(image)))
        return canvas
    }

    /**
     * Left and top are the two parts of offset. Right adds h_2.e(size) to the first part and
     * bottom adds h_2.c(size) to the second. For example, parts 10 and 20 with sizes 30 and 40
     * give the rectangle 10, 20, 40, 60.
     */
    @JvmStatic
    fun createRect(offset: Long, size: Long): r1.e_2 {
        val left = r1.c_2.d(offset)
        val top = r1.c_2.e(offset)
        val right = r1.c_2.d(offset) + h_2.e(size)
        val bottom = r1.c_2.e(offset) + h_2.c(size)
        return r1.e_2(left, top, right, bottom)
    }

    /**
     * Writes transform(child) for each child of node into target at the same index, so existing
     * slots are reused in place. The final t call is given the range from node.u().size up to
     * target's current size. For example, a target of 5 with 3 children overwrites indices 0 to 2
     * and then calls t(node.u().size, 5).
     */
    @JvmStatic
    fun <T> mapChildrenInto(node: x_2, target: c1.e_2<T>, transform: (x_2) -> T) {
        val children = node.C()
        val childCount = children.s
        // The do-while runs only when there is at least one child; an empty node goes straight to
        // the t call.
        if (childCount > 0) {
            var index = 0
            val content = children.e
            do {
                val child = content[index] as x_2
                // target.s <= index means that slot does not exist yet, so an empty target gets
                // every result appended through d.
                if (target.s <= index) {
                    target.d(transform(child))
                } else {
                    target.u(index, transform(child))
                }
            } while (++index < childCount)
        }
        target.t(node.u().size, target.s)
    }

    /**
     * Updates the tracker from one pointer event. The running position in tracker.c is advanced by
     * a step g per sample, then the sample time is recorded with the new position's two parts in
     * the trackers a and b.
     */
    @JvmStatic
    fun trackPointerChange(tracker: d_2, event: r_2) {
        // On reset the running position restarts at event.c, and both per-axis buffers are nulled
        // with their counts set to 0, so no earlier samples carry over.
        val resetNeeded = m_2.b(event)
        if (resetNeeded) {
            tracker.c = event.c
            val xTracker = tracker.a
            xTracker.d.fill(null)
            xTracker.e = 0
            val yTracker = tracker.b
            yTracker.d.fill(null)
            yTracker.e = 0
        }
        // Steps start from event.f and are chained through each historical position. The last step
        // therefore ends at event.c, and it is recorded with time event.b after all history.
        var previousPosition = event.f
        val history: List<f_2> = event.b()
        val size = history.size
        for (index in 0 until size) {
            val historical = history[index]
            val delta = r1.c_2.g(historical.b, previousPosition)
            previousPosition = historical.b
            val position = r1.c_2.h(tracker.c, delta)
            tracker.c = position
            val time = historical.a
            tracker.a.a(time, r1.c_2.d(position))
            tracker.b.a(time, r1.c_2.e(position))
        }
        val delta = r1.c_2.g(event.c, previousPosition)
        val position = r1.c_2.h(tracker.c, delta)
        tracker.c = position
        val time = event.b
        tracker.a.a(time, r1.c_2.d(position))
        tracker.b.a(time, r1.c_2.e(position))
    }

    /**
     * Builds a proxy that implements only clazz, loaded by ComposeHelpers' class loader. A null
     * handler returns null without creating anything. clazz must be an interface, since
     * Proxy.newProxyInstance rejects classes.
     */
    @JvmStatic
    fun <T : Any> createProxy(clazz: Class<T>, invocationHandler: InvocationHandler?): T? {
        var result: T? = null

        if (invocationHandler != null) {
            result = clazz.cast(Proxy.newProxyInstance(ComposeHelpers::class.java.classLoader,arrayOf<Class<*>>(clazz), invocationHandler))
        }

        return result
    }

    /**
     * Starts from vector.c() and copies a(i) into e(i) for every index below the new vector's b()
     * count.
     */
    @JvmStatic
    fun copyVector(vector: n0.l_2): n0.l_2 = newVectorInstance(vector).apply {
        for(i in 0 until b()) {
            e(i, vector.a(i))
        }
    }

    /**
     * Maps each listed compat reason to the matching CameraUnavailableException reason and keeps
     * ex as the cause. Any other reason becomes CAMERA_UNKNOWN_ERROR.
     */
    @JvmStatic
    fun toCameraUnavailableException(ex: CameraAccessExceptionCompat): CameraUnavailableException {
        val failureReason = when (ex.reason) {
            CameraAccessExceptionCompat.CAMERA_IN_USE -> CameraUnavailableException.CAMERA_IN_USE
            CameraAccessExceptionCompat.MAX_CAMERAS_IN_USE -> CameraUnavailableException.CAMERA_MAX_IN_USE
            CameraAccessExceptionCompat.CAMERA_DISABLED -> CameraUnavailableException.CAMERA_DISABLED
            CameraAccessExceptionCompat.CAMERA_DISCONNECTED -> CameraUnavailableException.CAMERA_DISCONNECTED
            CameraAccessExceptionCompat.CAMERA_ERROR ->
                CameraUnavailableException.CAMERA_ERROR
            CameraAccessExceptionCompat.CAMERA_UNAVAILABLE_DO_NOT_DISTURB ->
                CameraUnavailableException.CAMERA_UNAVAILABLE_DO_NOT_DISTURB
            else -> CameraUnavailableException.CAMERA_UNKNOWN_ERROR
        }
        return CameraUnavailableException(failureReason, ex)
    }

    @JvmStatic
    fun createEmpty(): a.c_2 = a.c_2(null)

    /**
     * Appends elements in list order: null or a CharSequence as it is, a Char as a character, and
     * anything else through toString. For example, mask 0x1F over [1, 2, 3] gives "1, 2, 3".
     */
    @JvmStatic
    fun joinToString(
        list: List<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, limit: Int,
        truncated: CharSequence?, transform: Function1<*, *>?, mask: Int
    ): String {
        // Each set bit of mask selects the default for one argument; prefix, postfix and
        // truncated are only ever taken from their defaults
        val usedSeparator = if ((mask and 1) != 0) ", " else separator
        val usedPrefix: CharSequence = if ((mask and 2) != 0) "" else throw NullPointerException("prefix")
        val usedPostfix: CharSequence = if ((mask and 4) != 0) "" else throw NullPointerException("postfix")
        // A negative limit turns truncation off. With limit 2 over [a, b, c], the loop appends a,
        // b and a separator, then breaks at the third element, and the marker gives "a, b, ...".
        val usedLimit = if ((mask and 8) != 0) -1 else limit
        val usedTruncated: CharSequence = if ((mask and 0x10) != 0) "..." else throw NullPointerException("truncated")

        val builder = StringBuilder()
        builder.append(usedPrefix)
        var count = 0
        for (index in 0 until list.size) {
            val element = list[index]
            count++
            if (count > 1) {
                builder.append(usedSeparator)
            }
            if (usedLimit >= 0 && count > usedLimit) {
                break
            }
            // A null element goes through the CharSequence overload, which StringBuilder writes as
            // the text null.
            if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
            } else if (element is Char) {
                builder.append(element)
            } else {
                builder.append(element.toString())
            }
        }
        // count passes the limit only when the loop broke. A list no longer than the limit gets no
        // marker, while limit 0 over a non-empty list leaves only the marker between prefix and
        // postfix.
        if (usedLimit >= 0 && count > usedLimit) {
            builder.append(usedTruncated)
        }
        builder.append(usedPostfix)
        return builder.toString()
    }

    /**
     * Searches each direct child's subtree with findViewById and returns the first match in child
     * order, never matching root itself. The sequence is lazy, so later children are skipped once
     * one matches. A null root or a root that is not a ViewGroup gives null.
     */
    @JvmStatic
    fun findViewInChildren(root: View?, id: Int): View? {
        return if (root !is ViewGroup) null else root.children.mapNotNull { it.findViewById<View>(id) }.firstOrNull()
    }

    /**
     * Checks the camera characteristics and Build fields in a fixed order. Each check that passes
     * adds one quirk object, and the list is wrapped in x0_2.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadQuirks(cameraCharacteristics: t.h_2): x0_2 {
        val quirks = ArrayList<Any>()

        val hardwareLevel = cameraCharacteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        // A LEGACY hardware level adds v.a_2 here and v.c_2 further down, and on API 21 it also
        // adds v.b_2, so such a camera gets two or three quirks.
        if (hardwareLevel != null && hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            quirks.add(
                v.a_2(cameraCharacteristics))
        }

        val supportedHardwareLevel = cameraCharacteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        if (supportedHardwareLevel != null && supportedHardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY && Build.VERSION.SDK_INT == 21) {
            quirks.add(
                v.b_2())
        }

        val locale = Locale.US
        // The device name is lowercased with Locale.US so locale-specific casing cannot change it,
        // which means only lowercase entries in v.k_2.a can match.
        if (v.k_2.a.contains(Build.DEVICE.lowercase(locale))) {
            quirks.add(
                v.k_2())
        }

        val supportedHardwareLevelODC = cameraCharacteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        if (supportedHardwareLevelODC != null && supportedHardwareLevelODC == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            quirks.add(
                v.c_2(cameraCharacteristics))
        }

        val affectedModels = j_2.a
        // Both Samsung checks compare the uppercased brand and model and apply only to the
        // back-facing lens. The !! throws on a missing LENS_FACING, but only after brand and model
        // have matched, because && short-circuits.
        if ("SAMSUNG" == Build.BRAND.uppercase(locale) &&
            affectedModels.contains(Build.MODEL.uppercase(locale)) &&
            cameraCharacteristics.a(CameraCharacteristics.LENS_FACING)!! ==
            CameraCharacteristics.LENS_FACING_BACK
        ) {
            quirks.add(
                j_2())
        }

        // Any model starting with SM-N920, for example SM-N920T, gets the v.d_2 quirk.
        if ("SAMSUNG" == Build.BRAND.uppercase(locale) &&
            Build.MODEL.uppercase(locale).startsWith("SM-N920") &&
            cameraCharacteristics.a(CameraCharacteristics.LENS_FACING)!! ==
            CameraCharacteristics.LENS_FACING_BACK
        ) {
            quirks.add(
                v.d_2())
        }

        return x0_2(quirks as List<Nothing>)
    }

    /**
     * Takes element 2 minus element 0 and element 3 minus element 1, and returns the smaller. For
     * example, [0, 0, 40, 30] gives 30. The array needs at least four entries.
     */
    @JvmStatic
    fun minDimension(rect: IntArray): Int {
        return min(rect[2] - rect[0], rect[3] - rect[1])
    }

    @JvmStatic
    fun signOf(value: Int): Int {
        return when {
            value < 0 -> -1
            value > 0 -> 1
            else -> 0
        }
    }

    /**
     * Returns the square root of twice the magnitude with the input's sign, so -8 gives -4 and 0
     * gives 0; NaN stays NaN.
     */
    @JvmStatic
    fun signedRoot(self: Float): Float = sign(self) * sqrt(2 * abs(self))

    @JvmStatic
    fun newVectorInstance(vector: n0.l_2): n0.l_2 = vector.c()

    @JvmStatic
    fun withOffset(
        modifier: n1.f_2,
        offset: Function1<*, *>
    ): n1.f_2 {
        // NoInspectorInfo means the added p0_2 element, built from offset with flag true, reports
        // nothing to layout inspection.
        val inspectorInfo: InspectorInfo.() -> Unit = NoInspectorInfo
        return modifier.r0(p0_2(offset, true, inspectorInfo))
    }

    @JvmStatic
    fun withCallback(
        modifier: n1.f_2,
        callback: Function1<*, *>
    ): n1.f_2 {
        val inspectorInfo: InspectorInfo.() -> Unit = NoInspectorInfo
        // Same pattern as withOffset, but wraps callback in o0_2 with no boolean flag.
        return modifier.r0(o0_2(callback, inspectorInfo))
    }

    /**
     * Least-squares polynomial fit by QR decomposition. The rows of x powers are orthonormalized
     * into Q with R upper triangular, and the coefficients solve R·c = Q·y, returned lowest power
     * first.
     */
    @JvmStatic
    fun fitPolynomial(x: List<Float>, y: List<Float>, degree: Int): List<Float> {
        // Initial input checks
        if (degree < 1) {
            throw IllegalArgumentException("The degree must be at positive integer")
        }
        if (x.size != y.size) {
            throw IllegalArgumentException("x and y must be the same length")
        }
        if (x.isEmpty()) {
            throw IllegalArgumentException("At least one point must be provided")
        }
        // The degree is clamped to one less than the point count, so 3 points with degree 5 fit a
        // quadratic. The list still holds degree + 1 entries, and those above the clamped degree
        // stay 0.
        val truncatedDegree = if (degree >= x.size) x.size - 1 else degree

        // Storage for the resulting coefficients
        val coefficients = ArrayList<Float>(degree + 1)
        for (index in 0 until degree + 1) {
            coefficients.add(0.0f)
        }

        val pointCount = x.size
        val termCount = truncatedDegree + 1

        // Row j holds every x raised to the power j
        val powers = w.d_2(termCount, pointCount, 3)
        // Each row is the one before it times x; for example, x = 2 gives 1, 2, 4 down a column of
        // three terms.
        for (point in 0 until pointCount) {
            powers.h(0, point, 1.0f)
            for (term in 1 until termCount) {
                val previous = powers.f(term - 1, point)
                powers.h(term, point, x[point] * previous)
            }
        }

        // Gram-Schmidt: orthonormal rows plus an upper triangular matrix
        val orthonormal = w.d_2(termCount, pointCount, 3)
        val triangular = w.d_2(termCount, termCount, 3)
        for (row in 0 until termCount) {
            for (point in 0 until pointCount) {
                orthonormal.h(row, point, powers.f(row, point))
            }
            // Each dot product uses the row as already reduced by earlier rows, and the earlier
            // rows are unit length, so subtracting dot times that row removes the projection.
            for (previousRow in 0 until row) {
                val dot = orthonormal.g(row).i(orthonormal.g(previousRow))
                for (point in 0 until pointCount) {
                    orthonormal.h(row, point, orthonormal.f(row, point) - orthonormal.f(previousRow, point) * dot)
                }
            }
            val rowVector = orthonormal.g(row)
            val norm = sqrt(rowVector.i(rowVector))
            // A norm under 1e-06 means this power row is nearly a mix of earlier ones. For
            // example, x values [1, 1] with degree 1 make the second row vanish, and the fit
            // throws instead of dividing by almost zero.
            if (norm < 1e-06) {
                throw IllegalArgumentException("Vectors are linearly dependent or zero so no solution. TODO(jdoe), actually determine what this means")
            }
            val inverseNorm = 1.0f / norm
            for (point in 0 until pointCount) {
                orthonormal.h(row, point, orthonormal.f(row, point) * inverseNorm)
            }
            // R holds Q row · power row at and above the diagonal and 0 below it, so Q times R
            // rebuilds the power rows.
            for (column in 0 until termCount) {
                triangular.h(row, column, if (column < row) 0.0f else orthonormal.g(row).i(powers.g(column)))
            }
        }

        // The y values go into a d2.b_2 of pointCount entries so that they can be dotted with Q
        // rows.
        val values = d2.b_2(pointCount, 0)
        for (point in 0 until pointCount) {
            (values.b as Array<Float>)[point] = y[point] * 1.0f
        }

        // Back substitution through the triangular matrix
        val lastTerm = termCount - 1
        // Each coefficient starts as Q row · y and loses the higher coefficients already solved
        // times their R entries, then is divided by the diagonal. For example, two terms give c1 =
        // q1·y / R11, then c0 = (q0·y − c1·R01) / R00.
        for (row in lastTerm downTo 0) {
            coefficients[row] = orthonormal.g(row).i(values)

            if (row + 1 <= lastTerm) {
                for (column in lastTerm downTo row + 1) {
                    val current = coefficients[row]
                    val factor = triangular.f(row, column)
                    coefficients[row] = current - coefficients[column] * factor
                }
            }
            coefficients[row] = coefficients[row] / triangular.f(row, row)
        }

        return coefficients
    }

    /**
     * NaN fails require with IllegalArgumentException. Other values round with ties toward
     * positive infinity, so 2.5 gives 3 and -2.5 gives -2, and infinities clamp to the Int limits.
     */
    @JvmStatic
    fun roundChecked(value: Float): Int {
        require(!value.isNaN()) { "Cannot round NaN value." }
        return value.roundToInt()
    }

    /**
     * Computes its result on every call from db_2.r.a().b(); nothing is cached in the object.
     */
    override fun a(): Any? {
        val setting: z0_2<Long> = a1_2.c
        return db_2.r.a().b()
    }
}
