/*
 * Imitates the SDK's Core without a network: registration, calls and messages are settled within
 * the calling method through the static REGISTRAR map. Every started Core in the process shares
 * that map and reaches the others through it, where the SDK speaks SIP to a server and reports
 * states later.
 */
package org.linphone.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Linphone stand-in (see README.txt): the SIP engine of one device. Accounts register with the in-process
 * REGISTRAR when the core is started; calls and messages go to whichever Core registered the remote address.
 */
public class Core {
    /** Registered addresses (user@domain, lower case) of every started Core in this process. */
    static final Map<String, Account> REGISTRAR = new HashMap<>();

    private final Config config;
    private final Context context;
    private final List<CoreListenerStub> listeners = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    private final List<AuthInfo> authInfos = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();
    private final List<ChatRoom> chatRooms = new ArrayList<>();
    private Account defaultAccount;
    private boolean started;
    private boolean networkReachable = true;
    private int missedCallsCount;
    private int maxCalls = 1;

    private VideoActivationPolicy videoActivationPolicy = new VideoActivationPolicy();
    private boolean videoCapture = true, videoDisplay = true, videoPreview, keepAlive = true, echoCancellation = true,
            echoLimiter, adaptiveJitter = true, pushNotification, adaptiveRateControl = true, rfc2833 = true,
            verifyServerCertificates = true, verifyServerCn = true;
    private final PayloadType[] audioPayloadTypes = { new PayloadType("opus"), new PayloadType("speex"),
            new PayloadType("PCMU"), new PayloadType("PCMA"), new PayloadType("G722"), new PayloadType("GSM") };
    private final PayloadType[] videoPayloadTypes = { new PayloadType("VP8"), new PayloadType("H264") };
    private final ImNotifPolicy imNotifPolicy = new ImNotifPolicy();
    private final NatPolicy natPolicy = new NatPolicy();
    private float micGainDb;
    private float playbackGainDb;
    private boolean micEnabled = true;
    private String adaptiveRateAlgorithm = "basic", userAgent, tlsCertPath;
    private int downloadPtime, uploadPtime;

    Core(Config config, Context context) { this.config = config; this.context = context; }

    private static String key(Address a) {
        return a == null || a.getUsername() == null || a.getDomain() == null ? null
                : (a.getUsername() + "@" + a.getDomain()).toLowerCase();
    }

    // ---- lifecycle and listeners
    public void start() {
        started = true;
        for (Account a : new ArrayList<>(accounts)) refreshRegistration(a);
    }

    public void addListener(CoreListenerStub l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeListener(CoreListenerStub l) { listeners.remove(l); }

    void fireRegistration(Account a, RegistrationState s, String message) {
        for (CoreListenerStub l : new ArrayList<>(listeners)) l.onAccountRegistrationStateChanged(this, a, s, message);
    }

    void fireCallState(Call c, Call.State s, String message) {
        for (CoreListenerStub l : new ArrayList<>(listeners)) l.onCallStateChanged(this, c, s, message);
    }

    // ---- accounts and registration
    public AccountParams createAccountParams() { return new AccountParams(); }
    public Account createAccount(AccountParams params) { return new Account(this, params); }
    boolean hasAccount(Account a) { return accounts.contains(a); }

    public int addAccount(Account a) {
        if (accounts.contains(a)) return -1;
        accounts.add(a);
        refreshRegistration(a);
        return 0;
    }

    public void removeAccount(Account a) {
        if (!accounts.remove(a)) return;
        if (defaultAccount == a) defaultAccount = null;
        unregister(a);
    }

    public void clearAccounts() {
        for (Account a : new ArrayList<>(accounts)) removeAccount(a);
    }

    public Account getDefaultAccount() { return defaultAccount; }
    public void setDefaultAccount(Account a) { defaultAccount = a; }

    public void addAuthInfo(AuthInfo info) { authInfos.add(info); }
    public void removeAuthInfo(AuthInfo info) { authInfos.remove(info); }

    AuthInfo findAuthInfo(String username, String domain) {
        for (AuthInfo i : authInfos) {
            if (i.username != null && i.username.equals(username) && (i.domain == null || i.domain.equalsIgnoreCase(domain))) return i;
        }
        return null;
    }

    /** Registers when the params ask for it and the core runs; unregisters when they stop asking. */
    void refreshRegistration(Account a) {
        if (!started || !accounts.contains(a)) return;
        AccountParams p = a.getParams();
        if (p.getRegisterEnabled()) {
            if (a.isPaused()) return;
            // The account goes to Progress and then to Ok or Failed before this method returns,
            // where the SDK reports the outcome later from the network.
            a.setState(RegistrationState.Progress, "Registration in progress");
            Address id = p.getIdentityAddress();
            AuthInfo auth = id == null ? null : findAuthInfo(id.getUsername(), id.getDomain());
            if (id == null || p.getServerAddress() == null || key(id) == null) {
                a.setState(RegistrationState.Failed, "Bad configuration");
            } else if (!networkReachable) {
                a.setState(RegistrationState.Failed, "io error");
            } else if (auth == null || auth.password == null || auth.password.isEmpty()) {
                a.setState(RegistrationState.Failed, "Unauthorized");
            } else {
                REGISTRAR.put(key(id), a);
                a.setState(RegistrationState.Ok, "Registration successful");
            }
        } else {
            unregister(a);
        }
    }

    private void unregister(Account a) {
        Address id = a.getParams().getIdentityAddress();
        if (a.getState() == RegistrationState.Ok) {
            if (REGISTRAR.get(key(id)) == a) REGISTRAR.remove(key(id));
            a.setState(RegistrationState.Cleared, "Unregistration done");
        }
    }

    private Account registeredAccount() {
        if (defaultAccount != null && defaultAccount.getState() == RegistrationState.Ok) return defaultAccount;
        for (Account a : accounts) if (a.getState() == RegistrationState.Ok) return a;
        return null;
    }

    public ProxyConfig[] getProxyConfigList() {
        ProxyConfig[] out = new ProxyConfig[accounts.size()];
        for (int i = 0; i < out.length; i++) out[i] = new ProxyConfig(accounts.get(i));
        return out;
    }

    public boolean isNetworkReachable() { return networkReachable; }
    /**
     * Only the flag changes, unlike the SDK, which reacts to reachability. Accounts that are Ok
     * stay in REGISTRAR, and the flag counts only at the next registration, call or message.
     */
    public void setNetworkReachable(boolean reachable) { networkReachable = reachable; }

    // ---- calls
    public Call[] getCalls() { return calls.toArray(new Call[0]); }
    public int getCallsNb() { return calls.size(); }

    /** The call whose media is in use (not one ringing in, not one paused here). */
    public Call getCurrentCall() {
        for (int i = calls.size() - 1; i >= 0; i--) {
            Call.State s = calls.get(i).getState();
            if (s != Call.State.IncomingReceived && s != Call.State.IncomingEarlyMedia && s != Call.State.Paused
                    && s != Call.State.Pausing && s != Call.State.Released && s != Call.State.End && s != Call.State.Error) {
                return calls.get(i);
            }
        }
        return null;
    }

    void removeCall(Call c) { calls.remove(c); }

    public CallParams createCallParams(Call call) { return new CallParams(); }

    /** A sip: URI as it is, or a number/user name on the default account's domain. */
    public Address interpretUrl(String url) {
        if (url == null) return null;
        String s = url.replaceAll("\\s", "");
        if (s.startsWith("sip:") || s.startsWith("sips:")) return Address.parse(s);
        Account a = defaultAccount != null ? defaultAccount : (accounts.isEmpty() ? null : accounts.get(0));
        Address id = a == null ? null : a.getParams().getIdentityAddress();
        if (id == null || s.isEmpty()) return null;
        return Address.parse("sip:" + s + "@" + id.getDomain());
    }

    public Call inviteAddress(Address address) { return inviteAddressWithParams(address, createCallParams(null)); }

    public Call inviteAddressWithParams(Address address, CallParams params) {
        if (address == null || calls.size() >= maxCalls) return null;
        Account own = registeredAccount();
        Address from = own != null ? own.getParams().getIdentityAddress()
                : defaultAccount != null ? defaultAccount.getParams().getIdentityAddress() : null;
        // Both sides reach their ringing states before this returns, with the callee's Call put
        // straight into the callee Core, where the SDK sends an INVITE.
        Call call = new Call(this, Call.Dir.Outgoing, address);
        calls.add(call);
        call.setState(Call.State.OutgoingInit, "Starting outgoing call");
        call.setState(Call.State.OutgoingProgress, "Outgoing call in progress");
        Account callee = REGISTRAR.get(key(address));
        if (!networkReachable || own == null) {
            call.getErrorInfo().set(Reason.IOError, "Network error");
            call.setState(Call.State.Error, "Network error");
        } else if (callee == null) {
            call.getErrorInfo().set(Reason.NotFound, "Not Found");
            call.setState(Call.State.Error, "Not Found");
        } else if (callee.core.calls.size() >= callee.core.maxCalls) {
            call.getErrorInfo().set(Reason.Busy, "Busy Here");
            call.setState(Call.State.Error, "Busy Here");
        } else {
            Call incoming = new Call(callee.core, Call.Dir.Incoming, from);
            incoming.peer = call;
            call.peer = incoming;
            callee.core.calls.add(incoming);
            call.setState(Call.State.OutgoingRinging, "Remote ringing");
            incoming.setState(Call.State.IncomingReceived, "Incoming call");
        }
        return call;
    }

    void missedCall() { missedCallsCount++; }
    public int getMissedCallsCount() { return missedCallsCount; }
    public void resetMissedCallsCount() { missedCallsCount = 0; }
    public void setMaxCalls(int max) { maxCalls = max; }

    // ---- chat
    public ChatRoom[] getChatRooms() { return chatRooms.toArray(new ChatRoom[0]); }
    public ChatRoomParams createDefaultChatRoomParams() { return new ChatRoomParams(); }

    public ChatRoom createChatRoom(ChatRoomParams params, Address localAddr, Address[] participants) {
        // Encrypted or group rooms, or more than one participant, give null here, unlike the SDK,
        // which supports group chat.
        if (params == null || !params.isValid() || participants == null || participants.length != 1) return null;
        Address local = localAddr;
        if (local == null && defaultAccount != null) local = defaultAccount.getParams().getIdentityAddress();
        if (local == null) return null;
        return findOrAddRoom(local, participants[0]);
    }

    private ChatRoom findOrAddRoom(Address local, Address peer) {
        for (ChatRoom r : chatRooms) if (r.getLocalAddress().weakEqual(local) && r.getPeerAddress().weakEqual(peer)) return r;
        ChatRoom r = new ChatRoom(this, local, peer);
        chatRooms.add(r);
        return r;
    }

    public void deleteChatRoom(ChatRoom room) { chatRooms.remove(room); }

    /** Hands a message to the Core that registered its recipient; null when it cannot be delivered. */
    Core deliver(ChatMessage message) {
        Account own = null;
        for (Account a : accounts) if (a.getState() == RegistrationState.Ok && a.getParams().getIdentityAddress().weakEqual(message.getFromAddress())) own = a;
        if (own == null || !networkReachable) { message.failBecause(Reason.IOError, "Not registered"); return null; }
        Account target = REGISTRAR.get(key(message.getToAddress()));
        if (target == null) return null;
        Core peer = target.core;
        // The copy goes straight into the peer Core's room history and listeners, with no receipts
        // sent back.
        ChatRoom room = peer.findOrAddRoom(target.getParams().getIdentityAddress(), message.getFromAddress());
        ChatMessage received = new ChatMessage(room, message.getUtf8Text(), message.getFromAddress(), message.getToAddress());
        room.history.add(received);
        for (CoreListenerStub l : new ArrayList<>(peer.listeners)) l.onMessageReceived(peer, room, received);
        return peer;
    }

    // ---- media and settings (kept, read back by the getters)
    public VideoActivationPolicy getVideoActivationPolicy() { return videoActivationPolicy; }
    public void setVideoActivationPolicy(VideoActivationPolicy p) { videoActivationPolicy = p; }
    public boolean isVideoCaptureEnabled() { return videoCapture; }
    public void setVideoCaptureEnabled(boolean v) { videoCapture = v; }
    public boolean isVideoDisplayEnabled() { return videoDisplay; }
    public void setVideoDisplayEnabled(boolean v) { videoDisplay = v; }
    public boolean isVideoPreviewEnabled() { return videoPreview; }
    public void setVideoPreviewEnabled(boolean v) { videoPreview = v; }
    public boolean isKeepAliveEnabled() { return keepAlive; }
    public void setKeepAliveEnabled(boolean v) { keepAlive = v; }
    public boolean isEchoCancellationEnabled() { return echoCancellation; }
    public void setEchoCancellationEnabled(boolean v) { echoCancellation = v; }
    public boolean isEchoLimiterEnabled() { return echoLimiter; }
    public void setEchoLimiterEnabled(boolean v) { echoLimiter = v; }
    public boolean isAudioAdaptiveJittcompEnabled() { return adaptiveJitter; }
    public void setAudioAdaptiveJittcompEnabled(boolean v) { adaptiveJitter = v; }
    public void setPushNotificationEnabled(boolean v) { pushNotification = v; }
    public boolean isPushNotificationEnabled() { return pushNotification; }
    /**
     * Unlike the SDK, the list is fixed here rather than taken from the codecs it was built with.
     */
    public PayloadType[] getAudioPayloadTypes() { return audioPayloadTypes.clone(); }
    public PayloadType[] getVideoPayloadTypes() { return videoPayloadTypes.clone(); }
    public void setMicGainDb(float db) { micGainDb = db; }
    public float getMicGainDb() { return micGainDb; }
    /**
     * Setters with no getter here only store their value, unlike the SDK, where these settings
     * affect media and connections.
     */
    public void setPlaybackGainDb(float db) { playbackGainDb = db; }
    public void setMicEnabled(boolean enabled) { micEnabled = enabled; }
    public boolean isMicEnabled() { return micEnabled; }
    public void setAdaptiveRateControlEnabled(boolean v) { adaptiveRateControl = v; }
    public void setAdaptiveRateAlgorithm(String algorithm) { adaptiveRateAlgorithm = algorithm; }
    public void setUserAgent(String name, String version) { userAgent = version == null ? name : name + "/" + version; }
    public String getUserAgent() { return userAgent; }
    public ImNotifPolicy getImNotifPolicy() { return imNotifPolicy; }
    public NatPolicy getNatPolicy() { return natPolicy; }
    public void setTlsCertPath(String path) { tlsCertPath = path; }
    public void verifyServerCertificates(boolean v) { verifyServerCertificates = v; }
    public void verifyServerCn(boolean v) { verifyServerCn = v; }
    public void setUseRfc2833ForDtmf(boolean v) { rfc2833 = v; }
    public void setDownloadPtime(int ms) { downloadPtime = ms; }
    public void setUploadPtime(int ms) { uploadPtime = ms; }
}
