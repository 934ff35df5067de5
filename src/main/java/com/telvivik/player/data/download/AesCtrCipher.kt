package com.telvivik.player.data.download

import java.math.BigInteger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES-CTR for download files, positioned at any byte offset so reads and resumed writes line up. */
object AesCtrCipher {
    /** A cipher whose keystream starts at byte [offset] of the stream that began at [iv]. */
    @JvmStatic
    fun createCtrCipher(key: ByteArray, iv: ByteArray, offset: Long): Cipher {
        val counter = BigInteger(1, iv).add(BigInteger.valueOf(offset / 16)).toByteArray()
        val block = ByteArray(16)
        val n = minOf(counter.size, 16)
        System.arraycopy(counter, counter.size - n, block, 16 - n, n)
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(block))
        val skip = (offset % 16).toInt()
        if (skip > 0) cipher.update(ByteArray(skip))
        return cipher
    }

    fun randomKey(): ByteArray = ByteArray(32).also { java.security.SecureRandom().nextBytes(it) }

    fun randomIv(): ByteArray = ByteArray(16).also { java.security.SecureRandom().nextBytes(it) }
}
