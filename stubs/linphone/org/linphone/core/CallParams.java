package org.linphone.core;

/** Linphone stand-in (see README.txt). */
public class CallParams {
    private MediaEncryption mediaEncryption = MediaEncryption.None;
    private boolean lowBandwidth;
    private ProxyConfig proxyConfig;
    public MediaEncryption getMediaEncryption() { return mediaEncryption; }
    public void setMediaEncryption(MediaEncryption m) { mediaEncryption = m; }
    public void setLowBandwidthEnabled(boolean v) { lowBandwidth = v; }
    public boolean isLowBandwidthEnabled() { return lowBandwidth; }
    public ProxyConfig getProxyConfig() { return proxyConfig; }
    public void setProxyConfig(ProxyConfig p) { proxyConfig = p; }
}
