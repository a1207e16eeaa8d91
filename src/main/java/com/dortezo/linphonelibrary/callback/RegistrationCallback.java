/*
 * Abstract listener for registration states: every hook is empty, so subclasses override only the
 * states they need.
 */
package com.dortezo.linphonelibrary.callback;

public abstract class RegistrationCallback {
    public void registrationNone(){

    }
    public void registrationProgress(){

    }
    public void registrationOk(){

    }
    public void registrationCleared(){

    }
    public void registrationFailed(){

    }
}
