/*
 * Answers calls made on a dynamic proxy for an ALPN provider. Each call is matched by method name,
 * return type and argument count. The proxy hands out the local protocol list, picks a protocol
 * from the peer's list, records the protocol that was selected, and flags when ALPN is
 * unsupported. Any other call is invoked on this handler itself.
 */
package app.ui3

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Proxy handler for a reflective ALPN provider: offers the given protocols and records the chosen one
class AlpnProtocolHandler(private val protocols: ArrayList<String>) :
  InvocationHandler {
  var unsupported: Boolean = false
    private set

  var selectedProtocol: String? = null
    private set

  override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
    // A no-argument call may pass null, so it becomes an empty array for the size checks and the
    // spread below.
    var localArgs: Array<Any?> = args ?: arrayOfNulls(0)
    val name = method.name
    val returnType = method.returnType

    return when {
      name == "supports" && Boolean::class.java == returnType -> true
      name == "unsupported" && Void.TYPE == returnType -> {
        unsupported = true
        null
      }
      name == "protocols" && localArgs.isEmpty() -> protocols
      (name == "selectProtocol" || name == "select") &&
        String::class.java == returnType &&
        localArgs.size == 1 &&
        localArgs[0] is List<*> -> {
        val peerProtocols = localArgs[0] as List<*>
        var i = 0
        val size = peerProtocols.size
        // The peer's order decides the pick: peers [h2, http/1.1] against local [http/1.1, h2]
        // pick h2.
        while (i < size) {
          val protocol = peerProtocols[i] as String
          if (protocols.contains(protocol)) {
            this.selectedProtocol = protocol
            return protocol
          }
          i++
        }
        // With no overlap, the first local protocol is chosen, so an empty local list throws here.
        this.selectedProtocol = protocols[0]
        this.selectedProtocol
      }
      (name == "protocolSelected" || name == "selected") && localArgs.size == 1 -> {
        selectedProtocol = localArgs[0] as String
        null
      }
      else -> method.invoke(this, *localArgs)
    }
  }
}
