package org.linphone.core;

/** Linphone stand-in (see README.txt): the core's events, all empty here. */
public class CoreListenerStub {
    public void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message) {}
    public void onAudioDevicesListUpdated(Core core) {}
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {}
    public void onMessageReceived(Core core, ChatRoom chatRoom, ChatMessage message) {}
}
