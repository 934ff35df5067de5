/*
 * Returns the trusted certificate that issued a given certificate, found by calling the lookup
 * method on the trust manager through reflection.
 */
package app.ui3

import tls.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Finds trusted certificates by calling the trust manager's lookup method through reflection.
 */
data class CustomTrustRootIndex(
  private val trustManager: X509TrustManager,
  private val findByIssuerAndSignatureMethod: Method,
) : TrustRootIndex {

  override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? =
    try {
      // The trust manager is passed as the receiver and the certificate as the only argument.
      val trustAnchor = findByIssuerAndSignatureMethod(trustManager, cert) as TrustAnchor
      trustAnchor.trustedCert
    } catch (e: IllegalAccessException) {
      throw AssertionError("unable to get issues and signature", e)
    } catch (e: InvocationTargetException) {
      null
    }
}
