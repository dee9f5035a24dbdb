/*
 * Only stores the flags and, unlike the SDK, sends or reads no receipts.
 */
package org.linphone.core;

/** Linphone stand-in (see README.txt): which message receipts the core sends and reads. */
public class ImNotifPolicy {
    private boolean sendImdnDisplayed = true, recvImdnDisplayed = true, recvIsComposing = true, recvImdnDelivered = true, sendImdnDelivered = true;
    public void setSendImdnDisplayed(boolean v) { sendImdnDisplayed = v; }
    public void setRecvImdnDisplayed(boolean v) { recvImdnDisplayed = v; }
    public boolean isRecvIsComposing() { return recvIsComposing; }
    public void setRecvIsComposing(boolean v) { recvIsComposing = v; }
    public boolean isRecvImdnDelivered() { return recvImdnDelivered; }
    public void setRecvImdnDelivered(boolean v) { recvImdnDelivered = v; }
    public boolean isSendImdnDelivered() { return sendImdnDelivered; }
    public void setSendImdnDelivered(boolean v) { sendImdnDelivered = v; }
}
