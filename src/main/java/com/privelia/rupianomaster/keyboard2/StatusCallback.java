/*
 * Single-method notification interface, passed to RemoteService.registerCallback.
 */
package com.privelia.rupianomaster.keyboard2;

import android.os.IInterface;

public interface StatusCallback extends IInterface {

    public abstract void onChanged();

}
