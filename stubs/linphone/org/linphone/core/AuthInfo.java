package org.linphone.core;

/** Linphone stand-in (see README.txt): SIP credentials. */
public class AuthInfo {
    final String username, userid, password, ha1, realm, domain, algorithm;
    AuthInfo(String username, String userid, String password, String ha1, String realm, String domain, String algorithm) {
        this.username = username; this.userid = userid; this.password = password; this.ha1 = ha1;
        this.realm = realm; this.domain = domain; this.algorithm = algorithm;
    }
    @Override public String toString() { return "AuthInfo[" + username + "@" + domain + "]"; }
}
