package org.linphone.core;

/** Linphone stand-in (see README.txt): the older view of an account (its identity). */
public class ProxyConfig {
    final Account account;
    ProxyConfig(Account account) { this.account = account; }
    public Address getIdentityAddress() { return account.getParams().getIdentityAddress(); }
}
