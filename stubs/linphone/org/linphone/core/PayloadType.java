package org.linphone.core;

/** Linphone stand-in (see README.txt): a codec the core can offer. */
public class PayloadType {
    private final String mimeType;
    private boolean enabled = true;
    PayloadType(String mimeType) { this.mimeType = mimeType; }
    public String getMimeType() { return mimeType; }
    public int enable(boolean enabled) { this.enabled = enabled; return 0; }
    public boolean enabled() { return enabled; }
}
