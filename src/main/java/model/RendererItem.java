package model;

import upnp.UpnpDevice;

/**
 * A media renderer as the app lists it: the device and the name shown for it.
 */
public class RendererItem {
    private final UpnpDevice device;
    private final String name;

    /**
     * Both values are fixed here; name is the text the app shows for the device.
     */
    public RendererItem(UpnpDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public UpnpDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }
}
