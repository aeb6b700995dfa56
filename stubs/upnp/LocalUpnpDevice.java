// Stand-in for the UPnP stack's device served by this app (see README).
package upnp;

import types.DeviceType;

public class LocalUpnpDevice extends UpnpDevice {

    public LocalUpnpDevice(DeviceType type, String friendlyName, String displayString) {
        super(type, friendlyName, displayString);
    }
}
