package org.linphone.core;

/**
 * Linphone stand-in (see README.txt): one call leg. The two legs of a call between two Cores of this process
 * know each other (peer) and move each other's state as a SIP dialog would.
 */
public class Call {
    public enum State { Idle, IncomingReceived, IncomingEarlyMedia, OutgoingInit, OutgoingProgress, OutgoingRinging,
        OutgoingEarlyMedia, Connected, StreamsRunning, Pausing, Paused, PausedByRemote, Resuming, Error, End, Released }
    public enum Dir { Outgoing, Incoming }

    private final Core core;
    private final Dir dir;
    private final Address remoteAddress;
    private final ErrorInfo errorInfo = new ErrorInfo();
    private final CallLog callLog;
    private final StringBuilder dtmfReceived = new StringBuilder();
    private State state = State.Idle;
    private long connectedAt;
    Call peer;

    Call(Core core, Dir dir, Address remoteAddress) {
        this.core = core; this.dir = dir; this.remoteAddress = remoteAddress; this.callLog = new CallLog(dir);
    }

    public State getState() { return state; }
    public Dir getDir() { return dir; }
    public ErrorInfo getErrorInfo() { return errorInfo; }
    public CallLog getCallLog() { return callLog; }
    public Core getCore() { return core; }
    public Address getRemoteAddress() { return remoteAddress; }
    /** The DTMF digits the other side sent on this call. */
    public String getDtmfReceived() { return dtmfReceived.toString(); }

    void setState(State next, String message) {
        state = next;
        if (next == State.Connected) connectedAt = System.currentTimeMillis();
        core.fireCallState(this, next, message);
        if (next == State.Error || next == State.End) {
            if (connectedAt > 0) callLog.setDuration((int) ((System.currentTimeMillis() - connectedAt) / 1000));
            // End and Error lead straight into Released within the same call here, so the Core
            // forgets the call before setState returns; Linphone releases the call later, from its
            // core loop.
            setState(State.Released, "Call released");
        } else if (next == State.Released) {
            core.removeCall(this);
        }
    }

    private boolean ended() { return state == State.Released || state == State.End || state == State.Error; }

    public int acceptWithParams(CallParams params) {
        if (dir != Dir.Incoming || (state != State.IncomingReceived && state != State.IncomingEarlyMedia)) return -1;
        callLog.setStatus(CallLog.Status.Success);
        peer.callLog.setStatus(CallLog.Status.Success);
        // Both legs reach Connected and then StreamsRunning before acceptWithParams returns;
        // Linphone reports these states later, as its core loop runs.
        setState(State.Connected, "Connected");
        peer.setState(State.Connected, "Connected");
        setState(State.StreamsRunning, "Streams running");
        peer.setState(State.StreamsRunning, "Streams running");
        return 0;
    }

    public int decline(Reason reason) {
        if (dir != Dir.Incoming || ended()) return -1;
        callLog.setStatus(CallLog.Status.Declined);
        Call caller = peer;
        setState(State.End, "Call declined");
        if (caller != null && !caller.ended()) {
            caller.callLog.setStatus(CallLog.Status.Declined);
            caller.errorInfo.set(reason, reason == Reason.Busy ? "Busy Here" : "Declined");
            caller.setState(State.Error, caller.errorInfo.getPhrase());
        }
        return 0;
    }

    public int terminate() {
        if (ended()) return -1;
        if (dir == Dir.Incoming && connectedAt == 0) return decline(Reason.Declined);
        Call other = peer;
        if (connectedAt == 0 && other != null && !other.ended()) {
            other.callLog.setStatus(CallLog.Status.Missed);
            other.core.missedCall();
        }
        setState(State.End, "Call terminated");
        if (other != null && !other.ended()) other.setState(State.End, "Call ended by remote");
        return 0;
    }

    public int pause() {
        if (state != State.StreamsRunning) return -1;
        setState(State.Pausing, "Pausing");
        setState(State.Paused, "Paused");
        if (peer != null) peer.setState(State.PausedByRemote, "Paused by remote");
        return 0;
    }

    public int resume() {
        if (state != State.Paused) return -1;
        setState(State.Resuming, "Resuming");
        setState(State.StreamsRunning, "Streams running");
        if (peer != null && peer.state == State.PausedByRemote) peer.setState(State.StreamsRunning, "Streams running");
        return 0;
    }

    public int sendDtmf(char digit) {
        if (state != State.StreamsRunning || peer == null) return -1;
        // The digit is only appended to the other leg's record, and nothing goes out over a
        // network as it would in Linphone.
        peer.dtmfReceived.append(digit);
        return 0;
    }

    @Override public String toString() { return "Call[" + dir + " " + remoteAddress + " " + state + "]"; }
}
