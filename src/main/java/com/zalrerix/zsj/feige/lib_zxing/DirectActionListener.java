package com.zalrerix.zsj.feige.lib_zxing;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.Collection;

/**
 * Callbacks raised by DirectBroadcastReceiver. Extending ChannelListener means implementers must
 * also handle onChannelDisconnected.
 */
public interface DirectActionListener extends WifiP2pManager.ChannelListener {

    /**
     * wifi p2p enabled status changed
     *
     */
    void wifiP2pEnabled(boolean enabled);

    /**
     * disconnected to other device
     *
     */
    void onDisconnection();

    /**
     * self device info update
     * @param wifiP2pDevice self device
     */
    void onSelfDeviceAvailable(WifiP2pDevice wifiP2pDevice);

    /**
     *connected to other device,request device info
     *
     * @param wifiP2pInfo connection info
     */
    void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo);

    /**
     * discovered peers,replaced original peer list
     *
     */
    void onPeersAvailable(Collection<WifiP2pDevice> wifiP2pDeviceList);

}
