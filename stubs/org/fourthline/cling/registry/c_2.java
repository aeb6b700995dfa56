// Stand-in for the UPnP stack's device registry (see README).
package org.fourthline.cling.registry;

import java.util.ArrayList;
import java.util.List;

import upnp.LocalUpnpDevice;
import upnp.RemoteUpnpDevice;
import upnp.UpnpDevice;

/**
 * Holds the devices found on the network and tells its listeners when one is added or updated.
 */
public class c_2 {
    private final List<UpnpDevice> devices = new ArrayList<>();
    private final List<g_2> listeners = new ArrayList<>();

    public void addListener(g_2 listener) {
        listeners.add(listener);
    }

    /**
     * The devices it holds.
     */
    public List<UpnpDevice> g() {
        return new ArrayList<>(devices);
    }

    /**
     * A device it already holds counts as updated.
     */
    public void addDevice(UpnpDevice device) {
        boolean known = devices.contains(device);
        if (!known) {
            devices.add(device);
        }
        for (g_2 listener : new ArrayList<>(listeners)) {
            if (device instanceof LocalUpnpDevice) {
                listener.g(this, (LocalUpnpDevice) device);
            } else if (known) {
                listener.f(this, (RemoteUpnpDevice) device);
            } else {
                listener.e(this, (RemoteUpnpDevice) device);
            }
        }
    }
}
