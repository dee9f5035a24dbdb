/*
 * Only stores these settings, unlike the SDK, where they drive STUN, TURN and ICE.
 */
package org.linphone.core;

/** Linphone stand-in (see README.txt): STUN/TURN/ICE settings. */
public class NatPolicy {
    private String stunServer, stunServerUsername;
    private boolean turn, tcpTurn, stun, ice;
    public String getStunServer() { return stunServer; }
    public void setStunServer(String v) { stunServer = v; }
    public String getStunServerUsername() { return stunServerUsername; }
    public void setStunServerUsername(String v) { stunServerUsername = v; }
    public boolean isTurnEnabled() { return turn; }
    public void setTurnEnabled(boolean v) { turn = v; }
    public boolean isTcpTurnTransportEnabled() { return tcpTurn; }
    public void setTcpTurnTransportEnabled(boolean v) { tcpTurn = v; }
    public boolean isStunEnabled() { return stun; }
    public void setStunEnabled(boolean v) { stun = v; }
    public boolean isIceEnabled() { return ice; }
    public void setIceEnabled(boolean v) { ice = v; }
}
