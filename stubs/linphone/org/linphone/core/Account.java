package org.linphone.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Linphone stand-in (see README.txt): one SIP account of a Core and its registration state. */
public class Account {
    final Core core;
    private AccountParams params;
    private RegistrationState state = RegistrationState.None;
    private boolean paused;
    final Map<String, String> customHeaders = new LinkedHashMap<>();

    Account(Core core, AccountParams params) { this.core = core; this.params = params; }

    public AccountParams getParams() { return params; }

    /** New params take effect at once: registering is enabled or disabled as they say. */
    public void setParams(AccountParams params) {
        this.params = params;
        if (core.hasAccount(this)) core.refreshRegistration(this);
    }

    public RegistrationState getState() { return state; }

    void setState(RegistrationState state, String message) {
        this.state = state;
        core.fireRegistration(this, state, message);
    }

    boolean isPaused() { return paused; }

    /** Stops retrying the registration; the state stays as it is. */
    public void pauseRegister() { paused = true; }

    public void setCustomHeader(String name, String value) { customHeaders.put(name, value); }

    public AuthInfo findAuthInfo() {
        Address id = params.getIdentityAddress();
        return id == null ? null : core.findAuthInfo(id.getUsername(), id.getDomain());
    }
}
