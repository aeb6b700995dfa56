// Stand-in for the UPnP stack's registry listener (see README).
package org.fourthline.cling.registry;

import upnp.LocalUpnpDevice;
import upnp.RemoteUpnpDevice;

/**
 * Told by the registry what happens to its devices.
 */
public interface RegistryListener {
    void remoteDeviceDiscoveryStarted(Registry registry, RemoteUpnpDevice device);

    void remoteDeviceDiscoveryFailed(Registry registry, RemoteUpnpDevice device, Exception ex);

    void afterShutdown();

    void beforeShutdown(Registry registry);

    void remoteDeviceAdded(Registry registry, RemoteUpnpDevice device);

    void remoteDeviceUpdated(Registry registry, RemoteUpnpDevice device);

    void localDeviceAdded(Registry registry, LocalUpnpDevice device);

    void remoteDeviceRemoved(Registry registry, RemoteUpnpDevice device);
}
