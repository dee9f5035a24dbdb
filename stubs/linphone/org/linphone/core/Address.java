package org.linphone.core;

/** Linphone stand-in (see README.txt): a SIP URI sip:user@domain[:port][;transport=x]. */
public class Address {
    private String username;
    private String domain;
    private int port;
    private TransportType transport;

    Address(String username, String domain) { this.username = username; this.domain = domain; }

    static Address parse(String uri) {
        if (uri == null) return null;
        String s = uri.trim();
        if (s.startsWith("sip:")) s = s.substring(4); else if (s.startsWith("sips:")) s = s.substring(5); else return null;
        String params = null;
        int semi = s.indexOf(';');
        if (semi >= 0) { params = s.substring(semi + 1); s = s.substring(0, semi); }
        String user = null;
        int at = s.lastIndexOf('@');
        if (at >= 0) { user = s.substring(0, at); s = s.substring(at + 1); }
        if (s.isEmpty() || s.contains(" ") || (user != null && (user.isEmpty() || user.contains(" ")))) return null;
        Address a = new Address(user, s);
        int colon = s.lastIndexOf(':');
        if (colon > 0) {
            try { a.port = Integer.parseInt(s.substring(colon + 1)); a.domain = s.substring(0, colon); } catch (NumberFormatException e) { return null; }
        }
        // Only a first parameter that names the transport is read, and any other value than tcp or
        // tls becomes Udp; every other URI parameter is dropped, whereas Linphone's Address keeps
        // them.
        if (params != null && params.toLowerCase().startsWith("transport=")) {
            String t = params.substring(10).toLowerCase();
            a.transport = t.equals("tcp") ? TransportType.Tcp : t.equals("tls") ? TransportType.Tls : TransportType.Udp;
        }
        return a;
    }

    public String getUsername() { return username; }
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public void setPort(int port) { this.port = port; }
    public int getPort() { return port; }
    public void setTransport(TransportType transport) { this.transport = transport; }
    public TransportType getTransport() { return transport; }

    /** Same user and domain, whatever port and transport. */
    public boolean weakEqual(Address other) {
        return other != null && java.util.Objects.equals(username, other.username)
                && domain != null && domain.equalsIgnoreCase(other.domain);
    }

    public String asStringUriOnly() {
        return "sip:" + (username != null ? username + "@" : "") + domain + (port > 0 ? ":" + port : "");
    }

    @Override public String toString() {
        return asStringUriOnly() + (transport != null ? ";transport=" + transport.name().toLowerCase() : "");
    }
}
