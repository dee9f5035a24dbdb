package org.linphone.core;

/** Linphone stand-in (see README.txt): why a call or message failed. */
public class ErrorInfo {
    private Reason reason = Reason.None;
    private String phrase;
    void set(Reason reason, String phrase) { this.reason = reason; this.phrase = phrase; }
    public Reason getReason() { return reason; }
    public String getPhrase() { return phrase; }
}
