package app.meldazo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import app.meldazo.attrs.AppUtils
import app.meldazo.attrs.formatDate
import java.io.File
import java.util.Calendar

// The functions of attrs/AppUtils.kt under the names imported from package app.meldazo (and
// ExtensionsKt from Java).

fun trimToNull(string: String?): String? = AppUtils.trimToNull(string)

fun gramsToPounds(grams: Int): Double = AppUtils.gramsToPounds(grams)

fun toWeight(grams: Int) = AppUtils.toWeight(grams)

fun validCalendarOrNull(date: Calendar?): Calendar? = AppUtils.validCalendarOrNull(date)

/** The date as the list editor shows it (numeric, with the year); null for an unset date (see validCalendarOrNull). */
fun formatCalendarDisplay(date: Calendar, context: Context): String? = date.formatDate(context)

fun deleteStoredImage(uri: String?) = AppUtils.deleteStoredImage(uri)

suspend fun loadBitmap(context: Context, uri: Uri): Bitmap = AppUtils.loadBitmap(context, uri)

fun saveBitmapToFile(file: File, bitmap: Bitmap): String = AppUtils.saveBitmapToFile(file, bitmap)

fun createSolidArcPath(path: Path, outer: RectF, inner: RectF, angle: Float, sweepAngle: Float): Path =
    app.meldazo.attrs.createSolidArcPath(path, outer, inner, angle, sweepAngle)

fun pointOnCircleX(centerX: Float, radius: Float, angleInDegrees: Float): Float =
    app.meldazo.attrs.pointOnCircleX(centerX, radius, angleInDegrees)

fun pointOnCircleY(centerY: Float, radius: Float, angleInDegrees: Float): Float =
    app.meldazo.attrs.pointOnCircleY(centerY, radius, angleInDegrees)
