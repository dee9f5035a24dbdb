package org.linphone.core;

/** Linphone stand-in (see README.txt). */
public class ChatMessageListenerStub {
    public void onMsgStateChanged(ChatMessage message, ChatMessage.State state) {}
}
