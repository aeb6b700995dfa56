// Stand-in for the UPnP stack's device found on the network (see README).
package upnp;

import types.DeviceType;

public class RemoteUpnpDevice extends UpnpDevice {

    public RemoteUpnpDevice(DeviceType type, String friendlyName, String displayString) {
        super(type, friendlyName, displayString);
    }
}
