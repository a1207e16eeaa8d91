/*
 * Abstract listener for call events: every hook is empty, so subclasses override only the events
 * they need and receive the Call involved.
 */
package com.dortezo.linphonelibrary.callback;

import org.linphone.core.Call;

public abstract class PhoneCallback {

     public void incomingCall(Call call){
     }


     public void error(String error){
     }

     public void callEnd(Call call){
     }

     public void callReleased(Call call){

     }

     public void callConnected(Call call){

     }

    public void outgoingInit(Call call){

    }

    public void outgoingProgress(Call call){

    }
}
