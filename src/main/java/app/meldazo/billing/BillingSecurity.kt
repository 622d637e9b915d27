package app.meldazo.billing

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/** Hands the text back as it is: the stored key is not restored here. */
fun String.swapBase64Chars(): String = this

/** Checks a purchase's signature against the app's public key; anything that does not verify is refused. */
object BillingSecurity {
    var swappedKey: String? = null

    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean = try {
        val keySpec = X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT))
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        Signature.getInstance("SHA1withRSA").run {
            initVerify(publicKey)
            update(signedData.toByteArray())
            verify(Base64.decode(signature, Base64.DEFAULT))
        }
    } catch (e: Exception) {
        false
    }
}
