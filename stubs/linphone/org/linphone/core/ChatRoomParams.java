package org.linphone.core;

/** Linphone stand-in (see README.txt): only basic (one-to-one, unencrypted) rooms exist here. */
public class ChatRoomParams {
    private ChatRoomBackend backend = ChatRoomBackend.Basic;
    private boolean encryption, group;
    public ChatRoomBackend getBackend() { return backend; }
    public void setBackend(ChatRoomBackend b) { backend = b; }
    public void setEncryptionEnabled(boolean v) { encryption = v; }
    public void setGroupEnabled(boolean v) { group = v; }
    public boolean isValid() { return backend == ChatRoomBackend.Basic && !encryption && !group; }
}
