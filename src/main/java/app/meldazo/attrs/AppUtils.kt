package app.meldazo.attrs

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore
import android.text.format.DateUtils
import android.util.Log

import app.meldazo.R

import app.meldazo.billing.billingdb2.Entitlement
import app.meldazo.billing.billingdb2.PremiumDao
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.billing.billingdb2.PurchaseDao
import app.meldazo.billing.billingdb2.PurchaseEntity
import app.meldazo.database2.PoundsAndOunces

import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.request.target.Target

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar

import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import q.b.a.l.f
import q.b.a.l.i
import q.b.a.l.k
import q.b.a.l.l
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as w
import timber.log.Timber

/**
 * Sends the request at most [redirectLimit] times, following the redirect URL of each response.
 */
@Suppress("UNCHECKED_CAST")
fun <TInput, TResult, TException : Throwable> retryWithRedirects(
    redirectLimit: Int,
    request: TInput,
    nonFollowingTransport: q.d.b.a.e.b<TInput, TResult, TException>,
    redirector: q.d.b.a.f.p.a<TInput, TResult>): TResult {

  // A limit below 1 sends the request once and never follows redirects.
  when {
    redirectLimit < 1 -> return nonFollowingTransport.a(request)
    else -> {
      var response: TResult
      // With redirectLimit 3 this sends at most 3 requests: attempts drops 3→2→1→0 and the loop
      // stops at 0.
      var attempts = redirectLimit
      var nextRequest: TInput? = request
      do {
        response = nonFollowingTransport.a(nextRequest)
        // A null redirect URL on the response ends the loop. This cast assumes every response is a
        // q.d.b.a.e.d.b.
        nextRequest = (response as q.d.b.a.e.d.b).b?.let {
          logDebug("CctTransportBackend", "Following redirect to: %s", it)
          // nextRequest still holds the request just sent. Its b and c fields carry over to the
          // new request, and only the URL changes.
          val httpRequest = nextRequest as q.d.b.a.e.d.a
          q.d.b.a.e.d.a(it, httpRequest.b, httpRequest.c) as TInput
        }
      } while (nextRequest != null && --attempts >= 1)

      // Once the limit is used up, the last response is returned even if it still points to a
      // redirect.
      return response
    }
  }
}

internal fun tag(string: String): String = "TransportRuntime.$string"

internal fun logDebug(t: String, s: String, arg: Any?) { Log.d(tag(t), String.format(s, arg)) }

internal fun logDebug(t: String, s: String, vararg args: Any?) { Log.d(tag(t), String.format(s, *args)) }

internal fun logInfo(t: String, s: String) { Log.i(tag(t), s) }

internal fun logError(t: String, s: String, th: Throwable?) { Log.e(tag(t), s, th) }

/**
 * Requires minZoom < mediumZoom < maxZoom strictly, so equal values are rejected too.
 */
internal fun checkZoomLevels(minZoom: Float, mediumZoom: Float, maxZoom: Float) {
  if (minZoom >= mediumZoom) {
    throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() " + "with a more appropriate value")
  } else if (mediumZoom >= maxZoom) {
    throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() " + "with a more appropriate value")
  }
}

/**
 * A helper function used to write an image to local storage.
 *
 * @param file The File of the image to write
 * @param bitmap The bitmap data of the image
 *
 * @return URI for the image saved to local storage.
 */
internal fun saveBitmapToFile(file: File, bitmap: Bitmap): String {
  Timber.v("Writing image")
  try {
    // JPEG at quality 50. An IOException is only printed, and the path is still returned.
    val outStream = FileOutputStream(file)
    try {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outStream)
      outStream.flush()
    } finally {
      outStream.close()
    }
  } catch (e: IOException) {
    e.printStackTrace()
  }

  // A plain absolute path has no scheme, so this string is the path itself. deleteStoredImage
  // reads it back through Uri.parse(...).path.
  return Uri.parse(file.absolutePath).toString()
}

/**
 * Function to choose a random category colour.
 *
 * @param context Context used to read the colour resources.
 *
 * @return a random category colour.
 */
fun randomCategoryColour(context: Context): String {
  val coloursArray = context.resources.getStringArray(R.array.category_colours)
  // An empty colour array makes random() throw NoSuchElementException.
  return coloursArray[(coloursArray.indices).random()]
}

/** Deletes an image saved to local storage.
 *
 * @receiver URI string of the local image to delete.
 */
fun String?.deleteStoredImage() {
  // A null receiver does nothing. The log line is written whether or not delete() succeeded.
  this?.let {
    Uri.parse(it).path?.let { path ->
      File(path).delete()
      Timber.v("Stored image deleted")
    }
  }
}

/**
 * Get the bitmap from local storage in a coroutine.
 *
 * @param context Context
 * @param uri URI of the bitmap file to load from local storage.
 *
 * @return bitmap from local storage.
 */
internal suspend fun loadBitmap(context: Context, uri: Uri): Bitmap {
  Timber.v("Getting Bitmap")
  // submit().get() blocks until Glide has loaded the bitmap, so it runs on the IO dispatcher.
  return withContext(Dispatchers.IO) {
    Glide.with(context).asBitmap().load(uri).submit().get()
  }
}

/**
 * Stores each of the given purchases in the local database.
 *
 * @param purchases The Purchase objects to store.
 */
fun PurchaseDao.consumePurchases(vararg purchases: Purchase) {
  // Inserts one row per purchase. No arguments means no inserts.
  for (purchase in purchases) {
    val entity = PurchaseEntity(purchase)
    insert(entity)
  }
}

fun PremiumDao.consumeEntitlements(vararg entitlements: Entitlement) {
  // Entitlements that are not PremiumState are skipped without any error.
  for (premiumEntitlement in entitlements) {
    (premiumEntitlement as? PremiumState)?.let {
      insert(it)
    }
  }
}

/**
 * Can interleave two strings of lengths m and n in O(m + n) time using the String Builder.
 *
 * @param string1 Input string 1.
 * @param string2 Input string 2.
 *
 * @return the interleaved string.
 */
fun interleaveStrings(string1: String, string2: String): String {
  // string1 must be equal in length to string2 or exactly one longer. For example, "ace" and "bd"
  // give "abcde".
  val lengthDiff = string1.length - string2.length
  if (!(lengthDiff in 0..1)) {
    throw IllegalArgumentException("Invalid input received")
  }

  val sb = StringBuilder(string1.length + string2.length)
  for (i in string1.indices) {
    sb.append(string1[i])
    if (string2.length > i) {
      sb.append(string2[i])
    }
  }
  return sb.toString()
}

/**
 * Throws an IllegalArgumentException with the given message if [condition] is false.
 */
fun checkArgument(condition: Boolean, errorMessage: String) {
  if (!condition) throw IllegalArgumentException(errorMessage)
}

/**
 * Returns a valid Calendar. If this function is passed a valid Calendar object, it will return
 * that object. Otherwise, it will return null.
 *
 * @param date A calendar date.
 *
 * @return the valid Calendar. Otherwise, null.
 */
fun validCalendarOrNull(date: Calendar?): Calendar? {
  // A null date gives null, and so does a cleared Calendar (1 Jan 1970 00:00 local time) or any earlier local time.
  return if (date == null || date.timeInMillis + date.timeZone.getOffset(date.timeInMillis) <= 0L) null else date
}

/**
 * Returns the trimmed string if it's not blank, otherwise null.
 *
 * @return the trimmed string or null.
 */
internal fun String?.trimToNull(): String? {
  return when {
    // Empty and whitespace-only strings both give null.
    this == null || this.isBlank() -> null
    else -> this.trim()
  }
}

/**
 * Converts a weight in grams to pounds.
 *
 * @return the weight in pounds.
 */
internal fun Int.gramsToPounds(): Double {
  // For example, 1000 grams gives about 2.2046 pounds.
  return this.times(0.00220462262185) // 1 gram = 0.00220462 pounds
}

/**
 * Returns the [gramsWeight] converted to [PoundsAndOunces].
 *
 * @return the grams converted to pounds and ounces.
 */
fun toWeight(gramsWeight: Int): PoundsAndOunces {
  val pounds = gramsWeight.gramsToPounds()
  // toInt() truncates toward zero. For example, 1000 g gives 2.2046 lb, which is 2 lb and 0.2046 ×
  // 16 ≈ 3.27 oz.
  val roundedPounds = pounds.toInt()
  return PoundsAndOunces(roundedPounds, (pounds - roundedPounds) * 16)
}

/**
 * [toWeight] with the ounces rounded to whole ones, for display; 16 rounded ounces carry into the
 * pounds. For example, 450 g (0 lb 15.87 oz) gives 1 lb 0 oz.
 */
fun toWholeWeight(gramsWeight: Int): PoundsAndOunces {
  val weight = toWeight(gramsWeight)
  val ounces = weight.ounces.roundToInt()
  return PoundsAndOunces(weight.pounds + ounces / 16, (ounces % 16).toDouble())
}

/**
 * Returns a String describing a format for a date.
 *
 * @receiver date to format.
 *
 * @param context for formatting the date.
 *
 * @return the a [String] formatted date or null.
 */
internal fun Calendar.formatDate(context: Context): String? {
  // An unset date gives null, the same rule validCalendarOrNull uses.
  return if (validCalendarOrNull(this) != null) {
    DateUtils.formatDateTime(context, timeInMillis, DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_YEAR)
  } else {
    null
  }
}

internal fun Uri?.isMediaStoreContentUri(): Boolean = this != null
        && ContentResolver.SCHEME_CONTENT == this.scheme
        && MediaStore.AUTHORITY == this.authority

/**
 * Target.SIZE_ORIGINAL is negative in Glide, so it would pass the <= checks without the explicit
 * exclusions.
 */
internal fun isWithinThumbnailSize(width: Int, height: Int): Boolean = width <= 512
        && height <= 384
        && width != Target.SIZE_ORIGINAL
        && height != Target.SIZE_ORIGINAL

internal fun getTypeFromParsers(parsers: List<ImageHeaderParser>, type: l): ImageHeaderParser.ImageType {
  val parsersSize = parsers.size
  // Parser order matters, because the first result that isn't UNKNOWN wins. An empty list gives
  // UNKNOWN.
  for (i in 0 until parsersSize) {
    val parser = parsers[i]
    val parsed = type.a(parser)
    if (parsed != ImageHeaderParser.ImageType.UNKNOWN) return parsed
  }

  return ImageHeaderParser.ImageType.UNKNOWN
}

internal fun getType(parsers: List<ImageHeaderParser>,
                     wrapper: InputStream?,
                     byteArrayPool: com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool): ImageHeaderParser.ImageType {
  if (wrapper == null) return ImageHeaderParser.ImageType.UNKNOWN

  val toUse = when {
    wrapper.markSupported() -> wrapper
    else -> w(wrapper, byteArrayPool)
  }

  // 5242880 is 5 × 1024 × 1024. The mark stays valid only for that many bytes read.
  toUse.mark(5242880)

  return getTypeFromParsers(parsers, f(toUse))
}

internal fun getOrientationFromParsers(parsers: List<ImageHeaderParser>, orientation: k): Int {
  val parsersSize = parsers.size
  for (i in 0 until parsersSize) {
    val parser = parsers[i]
    val parsed = orientation.a(parser)
    // -1 means this parser found no orientation, so the next parser is tried.
    if (parsed != -1) return parsed
  }

  return -1
}

fun getImageOrientation(parsers: List<ImageHeaderParser>,
                        inputStream: InputStream?,
                        byteArrayPool: com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool): Int {
  // A null stream gives UNKNOWN_ORIENTATION without touching any parser.
  return inputStream?.let {
    val toUse = when {
      it.markSupported() -> it
      else -> w(it, byteArrayPool)
    }

    toUse.mark(5242880)

    getOrientationFromParsers(parsers, i(toUse, byteArrayPool))
  } ?: ImageHeaderParser.UNKNOWN_ORIENTATION
}

/** Calculates X position of a point on a circle */
internal fun pointOnCircleX(centerX: Float, radius: Float, angleInDegrees: Float): Float {
  // x = cx + r·cos θ and y = cy + r·sin θ. So 0° is the rightmost point and 90° is the bottom
  // point on screen, matching Path.addArc angles.
  val angleInRadians = -angleInDegrees * Math.PI / 180 + Math.PI / 2
  return (centerX + radius * sin(angleInRadians)).toFloat()
}

/** Calculates Y position of a point on a circle */
internal fun pointOnCircleY(centerY: Float, radius: Float, angleInDegrees: Float): Float {
  val angleInRadians = -angleInDegrees * Math.PI / 180 + Math.PI / 2
  return (centerY + radius * cos(angleInRadians)).toFloat()
}

/** Creates the path for an arc */
internal fun createSolidArcPath(solidArcPath: Path,
                                outerCircleBounds: RectF,
                                innerCircleBounds: RectF,
                                angle: Float,
                                sweepAngle: Float): Path {
  // Clears the reused path so earlier segments don't stay in the new outline.
  solidArcPath.reset()

  solidArcPath.moveTo(pointOnCircleX(innerCircleBounds.centerX(), innerCircleBounds.width() / 2, angle),
          pointOnCircleY(innerCircleBounds.centerY(), innerCircleBounds.height() / 2, angle))

  // The outline runs along the inner arc forwards and the outer arc backwards. For example, angle
  // 0 and sweep 90 give a quarter ring from right to bottom.
  solidArcPath.addArc(innerCircleBounds, angle, sweepAngle)

  solidArcPath.lineTo(pointOnCircleX(outerCircleBounds.centerX(), outerCircleBounds.width() / 2, angle + sweepAngle),
          pointOnCircleY(outerCircleBounds.centerY(), outerCircleBounds.height() / 2, angle + sweepAngle))

  // The negative sweep traces the outer arc back to the start angle so the outline closes at the
  // inner start point.
  solidArcPath.addArc(outerCircleBounds, angle + sweepAngle, -sweepAngle)

  solidArcPath.lineTo(pointOnCircleX(innerCircleBounds.centerX(), innerCircleBounds.width() / 2, angle),
          pointOnCircleY(innerCircleBounds.centerY(), innerCircleBounds.height() / 2, angle))

  return solidArcPath
}
