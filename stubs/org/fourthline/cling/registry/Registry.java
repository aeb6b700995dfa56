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
public class Registry {
    private final List<UpnpDevice> devices = new ArrayList<>();
    private final List<RegistryListener> listeners = new ArrayList<>();

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    /**
     * The devices it holds.
     */
    public List<UpnpDevice> getDevices() {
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
        // Listeners run on the caller's thread here; Cling runs them on an executor.
        for (RegistryListener listener : new ArrayList<>(listeners)) {
            if (device instanceof LocalUpnpDevice) {
                listener.localDeviceAdded(this, (LocalUpnpDevice) device);
            } else if (known) {
                listener.remoteDeviceUpdated(this, (RemoteUpnpDevice) device);
            } else {
                listener.remoteDeviceAdded(this, (RemoteUpnpDevice) device);
            }
        }
    }
}
