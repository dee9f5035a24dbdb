/*
 * Relays the platform's bind callbacks to a BindingController. Each callback logs the component
 * name, then posts a task to the owner's handler, so connect and disconnect handling runs on that
 * handler's thread in posting order rather than inside the callback.
 */
package service.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class BoundServiceConnection implements ServiceConnection {
    final BindingController owner;

    BoundServiceConnection(BindingController owner, ConnectionCallbacks callbacks) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        BindingController.getLogger(this.owner).log("ServiceConnectionImpl.onServiceConnected(%s)", name);
        this.owner.getHandler().post(new ConnectedTask(this, service));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        BindingController.getLogger(this.owner).log("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        this.owner.getHandler().post(new DisconnectTask(this));
    }
}
