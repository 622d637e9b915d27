/*
 * Forwards each call to a top-level function of the same package. @JvmStatic makes each one a
 * static method on AppUtils, so Java callers need no INSTANCE.
 */
package app.meldazo.attrs

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.meldazo.billing.billingdb2.Entitlement
import app.meldazo.billing.billingdb2.PremiumDao
import java.io.File
import java.util.Calendar

/** The functions of AppUtils.kt under the name the Java and Kotlin callers use, `AppUtils.x(...)`. */
object AppUtils {
    @JvmStatic fun trimToNull(string: String?): String? = string.trimToNull()
    @JvmStatic fun gramsToPounds(grams: Int): Double = grams.gramsToPounds()
    /**
     * toPounds gives the same result as gramsToPounds, and deleteImage below does the same as
     * deleteStoredImage.
     */
    @JvmStatic fun toPounds(grams: Int): Double = grams.gramsToPounds()
    @JvmStatic fun toWeight(grams: Int) = app.meldazo.attrs.toWeight(grams)
    @JvmStatic fun toWholeWeight(grams: Int) = app.meldazo.attrs.toWholeWeight(grams)
    @JvmStatic fun validCalendarOrNull(date: Calendar?) = app.meldazo.attrs.validCalendarOrNull(date)
    @JvmStatic fun deleteStoredImage(uri: String?) = uri.deleteStoredImage()
    @JvmStatic fun deleteImage(uri: String?) = uri.deleteStoredImage()
    /**
     * Because this is a suspend function, Java callers must pass a Continuation as the last
     * argument.
     */
    @JvmStatic suspend fun loadBitmap(context: Context, uri: Uri): Bitmap = app.meldazo.attrs.loadBitmap(context, uri)
    @JvmStatic fun saveBitmapToFile(file: File, bitmap: Bitmap): String = app.meldazo.attrs.saveBitmapToFile(file, bitmap)
    @JvmStatic fun randomCategoryColour(context: Context): String = app.meldazo.attrs.randomCategoryColour(context)
    /**
     * The * spread passes the received array on as separate vararg elements.
     */
    @JvmStatic fun consumeEntitlements(dao: PremiumDao, vararg entitlements: Entitlement) = dao.consumeEntitlements(*entitlements)
}
