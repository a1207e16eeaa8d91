/*
 * Turns Wi-Fi P2P system broadcasts into calls on a DirectActionListener. getIntentFilter supplies
 * the four actions to register this receiver for. The manager and channel given to the constructor
 * are used to ask for the peer list and the connection info. Those answers arrive later through
 * the manager's listener callbacks and are then forwarded, so onPeersAvailable and
 * onConnectionInfoAvailable can run after onReceive has returned.
 */
package com.zalrerix.zsj.feige.lib_zxing;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class DirectBroadcastReceiver extends BroadcastReceiver {

    private final static String TAG = "DirectBroadcastReceiver";
    private WifiP2pManager mWifiP2pManager;
    private WifiP2pManager.Channel mChannel;

    private DirectActionListener mDirectActionListener;

    /**
     * The literal action strings must stay equal to the WifiP2pManager constants that onReceive
     * switches on, or the matching case never runs. A new filter is built on each call.
     */
    public static IntentFilter getIntentFilter(){
        IntentFilter intentFilter = new IntentFilter();
        //wifi p2p enabled status changed
        intentFilter.addAction("android.net.wifi.p2p.STATE_CHANGED");
        //discovered peers,replaced original peer list
        intentFilter.addAction("android.net.wifi.p2p.PEERS_CHANGED");
        //connected to other device,request device info
        intentFilter.addAction("android.net.wifi.p2p.CONNECTION_STATE_CHANGE");
        //self device info update
        intentFilter.addAction("android.net.wifi.p2p.THIS_DEVICE_CHANGED");
        return intentFilter;
    }

    /**
     * The listener must be non-null, because every branch of onReceive calls it without a check.
     */
    public DirectBroadcastReceiver(WifiP2pManager wifiP2pManager,WifiP2pManager.Channel channel
            , DirectActionListener wiFiDirectActionListener) {
        this.mWifiP2pManager = wifiP2pManager;
        this.mChannel = channel;
        this.mDirectActionListener = wiFiDirectActionListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Guards the switch, since switching on a null String throws NullPointerException.
        if (action == null) {
            return;
        }
        switch (action){
            case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION:
                // The default of -100 means a missing extra counts as not enabled. In that case
                // the listener first gets false and then an empty peer list, so any peers it was
                // showing are cleared.
                int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE,-100);
                if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                    mDirectActionListener.wifiP2pEnabled(true);
                } else {
                    Log.e(TAG, "onReceive: 1" );
                    mDirectActionListener.wifiP2pEnabled(false);
                    List<WifiP2pDevice> wifiP2pDeviceList = new ArrayList<>();
                    mDirectActionListener.onPeersAvailable(wifiP2pDeviceList);
                }
                break;
            case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION:
                // Without fine location permission the change is dropped silently and the listener
                // hears nothing, so a stale peer list can remain.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mWifiP2pManager.requestPeers(mChannel, new WifiP2pManager.PeerListListener() {
                    @Override
                    public void onPeersAvailable(WifiP2pDeviceList peers) {
                        // Copies the device collection into a new ArrayList, which replaces the
                        // listener's previous peer list.
                        mDirectActionListener.onPeersAvailable(new ArrayList<>(peers.getDeviceList()));
                    }
                });
                break;
            case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION:
                //获取NetworkInfo，判断是否已连接
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                //如果网络是连接的，就请求连接信息，将返回组信息包括ip。
                if (networkInfo != null && networkInfo.isConnected()) {
                    mWifiP2pManager.requestConnectionInfo(mChannel, new WifiP2pManager.ConnectionInfoListener() {
                        @Override
                        public void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
                            mDirectActionListener.onConnectionInfoAvailable(wifiP2pInfo);
                        }
                    });
                    Log.e(TAG, "connect to p2p");
                } else {
                    mDirectActionListener.onDisconnection();
                    Log.e(TAG, "disconnect to p2p");
                }
                break;
            case WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION:
                // The device is passed on as read from the intent, so the listener may receive
                // null if the extra is absent.
                WifiP2pDevice wifiP2pDevice = (WifiP2pDevice) intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
                //更新本机信息
                mDirectActionListener.onSelfDeviceAvailable(wifiP2pDevice);
                break;
            default:
                break;
        }
    }
}
