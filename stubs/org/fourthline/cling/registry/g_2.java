// Stand-in for the UPnP stack's registry listener (see README).
package org.fourthline.cling.registry;

import upnp.LocalUpnpDevice;
import upnp.RemoteUpnpDevice;

/**
 * Told by the registry what happens to its devices: a remote device is being discovered (a), its
 * discovery failed (b), it was added (e), updated (f) or removed (h); a local device was added
 * (g); the registry is shutting down (d) and has shut down (c).
 */
public interface g_2 {
    void a(c_2 registry, RemoteUpnpDevice device);

    void b(c_2 registry, RemoteUpnpDevice device, Exception ex);

    void c();

    void d(c_2 registry);

    void e(c_2 registry, RemoteUpnpDevice device);

    void f(c_2 registry, RemoteUpnpDevice device);

    void g(c_2 registry, LocalUpnpDevice device);

    void h(c_2 registry, RemoteUpnpDevice device);
}
