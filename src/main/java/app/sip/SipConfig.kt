/*
 * Holds one SIP account's connection, NAT, messaging and codec settings and turns them into
 * Linphone Address and AuthInfo objects. The constructor is private, so instances come only from
 * the nested Builder, whose chained setters collect values and whose build() passes them by
 * position. The build methods read the stored fields on every call. They throw if a field they
 * force with !!, such as port or username, is null.
 */
package app.sip

import org.linphone.core.Address
import org.linphone.core.AuthInfo
import org.linphone.core.Factory
import org.linphone.core.TransportType

class SipConfig private constructor(
    val username: String?,
    val password: String?,
    val domain: String?,
    val proxy: String?,
    val port: Int?,
    val transport: String?,
    val isKeepAliveEnabled: Boolean,
    val outboundProxy: Boolean,
    val stunServer: String?,
    val stunUsername: String?,
    val sipTimeout: Int,
    val isTurnEnabled: Boolean,
    val isStunEnabled: Boolean,
    val messageStatusPolicy: Boolean,
    val userAgent: String?,
    val isPushNotificationEnabled: Boolean,
    val audioCodecs: List<String>?,
    val videoCodecs: List<String>?,
    val routeAudioToBluetoothIfAvailable: Boolean,
    val isIceEnabled: Boolean,
    val selectedCountry: Int
) {

    /**
     * Builds the registration target. It starts from the domain, then swaps in the proxy host,
     * port and transport. For example, domain "example.org", proxy "p.example.org", port 5061 and
     * "TLS" give an address on host p.example.org, port 5061, with TLS transport.
     */
    fun buildAddress(): Address? {
        // A null domain is turned into the text "null" by the string template. A null address is
        // returned if the factory cannot parse the string.
        val address = Factory.instance().createAddress("sip:$domain")
        if (address != null) {
            // The host parsed from the domain is replaced by the proxy, so the domain only seeds
            // the parse.
            address.setDomain(proxy)
        }
        if (address != null) {
            // This throws if no port was set on the builder.
            address.setPort(port!!)
        }
        // Matching is case-sensitive. Any other transport string, or null, leaves the transport
        // the factory gave the address.
        when (transport) {
            "TCP" -> if (address != null) {
                address.setTransport(TransportType.Tcp)
            }

            "TLS" -> if (address != null) {
                address.setTransport(TransportType.Tls)
            }

            "UDP" -> if (address != null) {
                address.setTransport(TransportType.Udp)
            }
        }
        return address
    }

    /**
     * The username must be non-null or this throws. A null password is passed on, and the realm is
     * left null.
     */
    fun buildAuthInfo(): AuthInfo {
        val factory = Factory.instance()
        val info = factory.createAuthInfo(
            username!!,  // username
            null,        // userid
            password,    // passwd
            null,        // ha1
            null,        // realm
            domain,        // domain
            null        // algorithm
        )
        return info
    }

    /**
     * Unlike buildAddress, this keeps the user part and ignores the proxy and port, forcing TCP
     * only.
     */
    fun buildTcpAddress(): Address? {
        // Build SIP URI like: sip:username@domain
        val address = Factory.instance()
            .createAddress("sip:$username@$domain")
        if (address != null) {
            address.setTransport(TransportType.Tcp)
        }
        return address
    }


    /**
     * Every field has a default, so build() works with no setters called, but the build methods
     * may then throw on a null port or username.
     */
    data class Builder(
        private var username: String? = null,
        private var password: String? = null,
        private var domain: String? = null,
        private var proxy: String? = null,
        private var port: Int? = null,
        private var transport: String? = null,
        private var keepAlive: Boolean = false,
        private var outboundProxy: Boolean = false,
        private var stunServer: String? = null,
        private var stunUsername: String? = null,
        private var SIPTimeout: Int = 5000,
        private var enableTurn: Boolean = false,
        private var enableStun: Boolean = false,
        private var messageStatusPolicy: Boolean = false,
        private var userAgent: String? = null,
        private var isPushNotificationEnabled: Boolean = false,
        private var audioCodecs: List<String>? = null,
        private var videoCodecs: List<String>? = null,
        private var routeAudioToBluetoothIfAvailable: Boolean = false,
        private var isICEEnabled: Boolean = false,
        private var selectedCountry: Int = 1
    ) {
        fun setIceEnabled(enabled: Boolean): Builder = apply { isICEEnabled = enabled }
        fun setPushNotificationEnabled(enabled: Boolean): Builder = apply { isPushNotificationEnabled = enabled }

        fun setAudioCodecs(codecs: List<String>?): Builder = apply { audioCodecs = codecs }

        /**
         * Arguments are positional and several neighbours share a type, so reordering either list
         * would silently swap values, such as the two boolean flags enableTurn and enableStun.
         */
        fun build(): SipConfig = SipConfig(
            username, password, domain, proxy, port, transport, keepAlive, outboundProxy,
            stunServer, stunUsername, SIPTimeout, enableTurn, enableStun,
            messageStatusPolicy, userAgent, isPushNotificationEnabled,
            audioCodecs, videoCodecs, routeAudioToBluetoothIfAvailable,
            isICEEnabled, selectedCountry
        )

        fun setDomain(domain: String) = apply { this.domain = domain }
        fun setRouteAudioToBluetoothIfAvailable(enabled: Boolean) = apply { routeAudioToBluetoothIfAvailable = enabled }
        fun setEnableStun(enabled: Boolean) = apply { enableStun = enabled }
        fun setEnableTurn(enabled: Boolean) = apply { enableTurn = enabled }
        fun setKeepAlive(enabled: Boolean) = apply { keepAlive = enabled }
        fun setMessageStatusPolicy(enabled: Boolean) = apply { messageStatusPolicy = enabled }
        fun setOutboundProxy(enabled: Boolean) = apply { outboundProxy = enabled }
        fun setPassword(password: String) = apply { this.password = password }
        fun setPort(port: Int) = apply { this.port = port }
        fun setProxy(proxy: String) = apply { this.proxy = proxy }
        /**
         * The country value chooses the certificate file in CoreConfigurator.applyTlsCertificates.
         * Only 1 and 3 are matched there.
         */
        fun setSelectedCountry(country: Int) = apply { selectedCountry = country }
        fun setStunServer(stunServer: String) = apply { this.stunServer = stunServer }
        fun setStunUsername(stunUsername: String?) = apply { this.stunUsername = stunUsername }
        fun setTransport(transport: String) = apply { this.transport = transport }
        fun setUserAgent(userAgent: String) = apply { this.userAgent = userAgent }
        fun setUsername(username: String) = apply { this.username = username }
        fun setVideoCodecs(codecs: List<String>?): Builder = apply { videoCodecs = codecs }
    }
}
