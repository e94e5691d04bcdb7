/*
 * Builds a string of Base64-encoded SHA-1 hashes of the app's own signing signatures, joined by
 * colons; a failed package lookup or a missing algorithm yields an empty string.
 */
package app.signing

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHasher {
    @Suppress("DEPRECATION")
    fun getSignatureHash(context: Context): String {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signatures = info.signatures
            val hashString = StringBuilder()
            val digest = MessageDigest.getInstance("SHA1")
            for (signature in signatures!!) {
                digest.update(signature.toByteArray())
                // digest() also resets the digest, so each signature is hashed on its own even
                // though one MessageDigest is reused.
                hashString.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
                hashString.append(":")
            }
            if (hashString.isNotEmpty()) {
                // Drops the trailing colon; with no signatures the builder stays empty and is left
                // alone.
                hashString.setLength(hashString.length - 1)
            }
            return hashString.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }

}
