package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

/** Linphone stand-in (see README.txt): a one-to-one (basic) chat room. */
public class ChatRoom {
    final Core core;
    private final Address localAddress, peerAddress;
    final List<ChatMessage> history = new ArrayList<>();

    ChatRoom(Core core, Address localAddress, Address peerAddress) {
        this.core = core; this.localAddress = localAddress; this.peerAddress = peerAddress;
    }

    public Address getPeerAddress() { return peerAddress; }
    public Address getLocalAddress() { return localAddress; }
    public ChatMessage createMessageFromUtf8(String text) { return new ChatMessage(this, text, localAddress, peerAddress); }
    /** Sent and received messages, oldest first. */
    public ChatMessage[] getHistory() { return history.toArray(new ChatMessage[0]); }
}
