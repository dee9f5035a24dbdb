package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

/** Linphone stand-in (see README.txt): one text message of a chat room. */
public class ChatMessage {
    public enum State { Idle, InProgress, Delivered, NotDelivered, DeliveredToUser, Displayed }

    private final ChatRoom room;
    private final String text;
    private final Address fromAddress, toAddress;
    private final ErrorInfo errorInfo = new ErrorInfo();
    private final List<ChatMessageListenerStub> listeners = new ArrayList<>();
    private State state = State.Idle;

    ChatMessage(ChatRoom room, String text, Address from, Address to) {
        this.room = room; this.text = text; this.fromAddress = from; this.toAddress = to;
    }

    public String getUtf8Text() { return text; }
    public Address getFromAddress() { return fromAddress; }
    public Address getToAddress() { return toAddress; }
    public ErrorInfo getErrorInfo() { return errorInfo; }
    public State getState() { return state; }
    public void addListener(ChatMessageListenerStub l) { listeners.add(l); }

    /** Delivered when the sender is registered and someone holds the recipient address; else NotDelivered. */
    public void send() {
        // Delivery runs synchronously, so listeners see InProgress and then Delivered or
        // NotDelivered before send() returns, whereas Linphone reports these states later.
        setState(State.InProgress);
        room.history.add(this);
        Core peer = room.core.deliver(this);
        if (peer == null) {
            if (errorInfo.getPhrase() == null) errorInfo.set(Reason.NotFound, "Not Found");
            setState(State.NotDelivered);
        } else {
            errorInfo.set(Reason.None, "OK");
            setState(State.Delivered);
        }
    }

    private void setState(State s) {
        state = s;
        for (ChatMessageListenerStub l : new ArrayList<>(listeners)) l.onMsgStateChanged(this, s);
    }

    void failBecause(Reason reason, String phrase) { errorInfo.set(reason, phrase); }
}
