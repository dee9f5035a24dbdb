package org.linphone.core;

/** Linphone stand-in (see README.txt): how a call went. */
public class CallLog {
    public enum Status { Success, Aborted, Missed, Declined }

    private final Call.Dir dir;
    private Status status = Status.Aborted;
    private final long startDate = System.currentTimeMillis();
    private int duration;

    CallLog(Call.Dir dir) { this.dir = dir; }
    void setStatus(Status status) { this.status = status; }
    void setDuration(int seconds) { duration = seconds; }
    public Call.Dir getDir() { return dir; }
    public Status getStatus() { return status; }
    public long getStartDate() { return startDate; }
    public int getDuration() { return duration; }
}
