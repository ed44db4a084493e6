package app.courier2

import java.net.InetAddress
import okhttp3.Dns

/**
 * Resolves "localhost" and its subdomains (such as the LOCAL environment's courier.localhost) to
 * this machine's loopback address; other names go to the system resolver.
 */
object LocalhostDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        if (hostname == "localhost" || hostname.endsWith(".localhost")) {
            listOf(InetAddress.getLoopbackAddress())
        } else {
            Dns.SYSTEM.lookup(hostname)
        }
}
