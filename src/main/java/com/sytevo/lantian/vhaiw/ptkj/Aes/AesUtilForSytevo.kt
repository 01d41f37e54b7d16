/*
 * Encrypts and decrypts text with AES/ECB/PKCS5Padding, keyed by the UTF-8 bytes of aSecret. A
 * 16-character ASCII secret therefore gives a 128-bit key. Cipher text goes in and out as standard
 * Base64.
 */
package com.sytevo.lantian.vhaiw.ptkj.Aes

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES with the 16-character session secret as the key; the cipher text travels as Base64.
 */
object AesUtilForSytevo {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    @JvmStatic
    fun encryptAES(aContent: String, aSecret: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aSecret.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.getEncoder().encodeToString(cipher.doFinal(aContent.toByteArray(Charsets.UTF_8)))
    }

    @JvmStatic
    fun decryptAES(aEncoded: String, aSecret: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aSecret.toByteArray(Charsets.UTF_8), "AES"))
        return String(cipher.doFinal(Base64.getDecoder().decode(aEncoded)), Charsets.UTF_8)
    }
}
