// Waiting test (issue 6): a successful update verify -> install prompt. To join DataStartTest (its setup: `start`,
// `component`) once it passes. What blocks it: the APK below (the build's target/resources.ap_, v2-signed here) is
// found and its signing block read by the framework's verifier under Robolectric, but the integrity check maps the
// file through android.util.apk.MemoryMappedFileDataSource, which constructs java.nio.DirectByteBuffer: on JDK 17
// that is an IllegalAccessError from the sandbox's class loader (no --add-opens mends a class access). Before it,
// IncrementalManager.isIncrementalFileFd needs `--add-opens java.base/java.io=ALL-UNNAMED` in surefire's argLine.
// A v1 (jarsigner) signature isn't enough: the manifest's targetSdk 34 asks for v2. Robolectric parses the unsigned
// package (flags 0) fine; its installed package has no signing info until a test gives it one (as below).

    /**
     * An update APK of this package, signed with the app's own certificate, passes the check and is
     * handed to the system installer. The APK is the build's own resource package (this package's
     * manifest, target/resources.ap_), signed here with APK signature scheme v2; the app (Robolectric's
     * package) is given the same certificate.
     */
    @Test
    fun anUpdateSignedWithTheAppsCertificateOpensTheInstaller() {
        val apk = component.updateFiles.get().getApkFile(0)
        apk.writeBytes(signedApk(File("target/resources.ap_").readBytes()))
        val pm = org.robolectric.Shadows.shadowOf(start.app.packageManager)
        pm.getInternalMutablePackageInfo(start.app.packageName).signingInfo =
            start.app.packageManager.getPackageArchiveInfo(apk.path, android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES)!!.signingInfo
        pm.setCanRequestPackageInstalls(true)
        val updates = component.updateManager.get()
        updates.installUpdate(app.update.UpdateDecision(false, "1.3.22", 0, "TelviVik 1.3.22", emptyList(),
            "https://127.0.0.1:9/telvivik-1.3.22.apk", "", "", apk.length(), app.update.UpdatePriority.NORMAL, null))
        start.waitUntil("the installer opening (${updates.state.value})") { org.robolectric.Shadows.shadowOf(start.app).peekNextStartedActivity() != null }
        val install = org.robolectric.Shadows.shadowOf(start.app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    /** [apk] with an APK signature scheme v2 block (RSA, SHA-256) by a new key of a keytool keystore. */
    private fun signedApk(apk: ByteArray): ByteArray {
        val store = File.createTempFile("update", ".p12").also { it.delete() }
        ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", store.path, "-storetype", "PKCS12",
            "-storepass", "secret", "-alias", "release", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=TelviVik", "-validity", "3650")
            .redirectErrorStream(true).start().waitFor()
        val keys = java.security.KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val key = keys.getKey("release", "secret".toCharArray()) as java.security.PrivateKey
        val cert = keys.getCertificate("release")
        fun le(v: Long, n: Int) = ByteArray(n) { (v ushr (8 * it)).toByte() }
        fun lp(vararg parts: ByteArray) = parts.fold(ByteArray(0)) { a, b -> a + b }.let { le(it.size.toLong(), 4) + it }
        fun sha(vararg parts: ByteArray) = java.security.MessageDigest.getInstance("SHA-256").run { parts.forEach { update(it) }; digest() }
        val eocd = (apk.size - 22 downTo 0).first { i -> listOf(0x50, 0x4b, 5, 6).withIndex().all { apk[i + it.index] == it.value.toByte() } }
        val cd = java.nio.ByteBuffer.wrap(apk, eocd + 16, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).int
        val chunks = listOf(apk.copyOfRange(0, cd), apk.copyOfRange(cd, eocd), apk.copyOfRange(eocd, apk.size))
            .flatMap { s -> (s.indices step (1 shl 20)).map { s.copyOfRange(it, minOf(s.size, it + (1 shl 20))) } }
        val digest = sha(byteArrayOf(0x5a), le(chunks.size.toLong(), 4), *chunks.map { sha(byteArrayOf(0xa5.toByte()), le(it.size.toLong(), 4), it) }.toTypedArray())
        val alg = le(0x0103, 4)
        val signedData = lp(lp(alg, lp(digest))) + lp(lp(cert.encoded)) + lp()
        val signature = java.security.Signature.getInstance("SHA256withRSA").run { initSign(key); update(signedData); sign() }
        val value = lp(lp(lp(signedData), lp(lp(alg, lp(signature))), lp(cert.publicKey.encoded)))
        val pair = le(4L + value.size, 8) + le(0x7109871a, 4) + value
        val size = le(pair.size + 24L, 8)
        val block = size + pair + size + "APK Sig Block 42".toByteArray()
        val end = apk.copyOfRange(eocd, apk.size).also { java.nio.ByteBuffer.wrap(it, 16, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(cd + block.size) }
        return apk.copyOfRange(0, cd) + block + apk.copyOfRange(cd, eocd) + end
    }

