/*
 * Handles a lost service on the owner's handler. It calls the controller's onDisconnected first,
 * then clears the stored service and sets the bound flag to false.
 */
package service.binding;

final class DisconnectTask extends Task2 {
    final BoundServiceConnection connection;

    DisconnectTask(BoundServiceConnection connection) {
        super();
        this.connection = connection;
    }

    @Override
    public final void execute() {
        BindingController.onDisconnected(this.connection.owner);
        BindingController.setService(this.connection.owner, null);
        BindingController.setBound(this.connection.owner, false);
    }
}
