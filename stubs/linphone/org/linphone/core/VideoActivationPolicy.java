/*
 * Only holds the two flags.
 */
package org.linphone.core;

/** Linphone stand-in (see README.txt). */
public class VideoActivationPolicy {
    private boolean automaticallyAccept = true, automaticallyInitiate = true;
    public boolean getAutomaticallyAccept() { return automaticallyAccept; }
    public void setAutomaticallyAccept(boolean v) { automaticallyAccept = v; }
    public boolean getAutomaticallyInitiate() { return automaticallyInitiate; }
    public void setAutomaticallyInitiate(boolean v) { automaticallyInitiate = v; }
}
