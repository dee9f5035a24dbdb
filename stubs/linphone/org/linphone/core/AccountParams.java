package org.linphone.core;

/** Linphone stand-in (see README.txt): what an account registers as and where. */
public class AccountParams implements Cloneable {
    private Address identityAddress, serverAddress;
    private boolean registerEnabled, outboundProxyEnabled;

    @Override public AccountParams clone() {
        try { return (AccountParams) super.clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); }
    }
    public Address getIdentityAddress() { return identityAddress; }
    public void setIdentityAddress(Address a) { identityAddress = a; }
    public Address getServerAddress() { return serverAddress; }
    public void setServerAddress(Address a) { serverAddress = a; }
    public boolean getRegisterEnabled() { return registerEnabled; }
    public void setRegisterEnabled(boolean v) { registerEnabled = v; }
    public boolean getOutboundProxyEnabled() { return outboundProxyEnabled; }
    public void setOutboundProxyEnabled(boolean v) { outboundProxyEnabled = v; }
}
