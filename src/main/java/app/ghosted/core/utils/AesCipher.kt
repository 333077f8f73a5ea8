package app.ghosted.core.utils

import android.util.Base64

import java.security.MessageDigest

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// AES/CBC/PKCS5Padding with the SHA-256 of the passphrase as key; the text is Base64 of the 16-byte IV and the ciphertext
class AesCipher(passphrase: String) {
    private val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(passphrase.toByteArray()), "AES")

    fun decrypt(text: String?): String {
        val data = Base64.decode(text, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(data, 0, 16))
        return String(cipher.doFinal(data, 16, data.size - 16), Charsets.UTF_8)
    }
}
