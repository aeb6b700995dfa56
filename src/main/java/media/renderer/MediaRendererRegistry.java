/*
 * On each remote add or update and each local add, it rebuilds the renderer list from every device
 * in the registry. It passes that list to the abstract onRenderersUpdated before calling a
 * per-device hook. Only devices whose findDevices for the MediaRenderer type is non-null are kept,
 * each named by its friendly name or else its display string. Removal, discovery and shutdown
 * events do nothing, so a removed device leaves the reported list only on a later rebuild or
 * refreshRenderers call.
 */
package media.renderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import upnp.LocalUpnpDevice;
import upnp.RemoteUpnpDevice;
import upnp.UpnpDevice;

import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

import types.DeviceType;
import types.NamedDeviceType;

import model.RendererItem;

/**
 * Registry listener that reports the list of available media renderers.
 */
public abstract class MediaRendererRegistry implements RegistryListener {

    /**
     * One shared type used to test every device for renderer support.
     */
    private final DeviceType rendererType = new NamedDeviceType("MediaRenderer");

    private List<RendererItem> toRendererItems(Collection<UpnpDevice> devices) {
        List<RendererItem> rendererItems = new ArrayList<>();
        for (UpnpDevice device : devices) {
            // Only a null result excludes a device; any non-null result counts it as a renderer.
            if (device.findDevices(rendererType) == null) {
                // Skip devices that are not media renderers
                continue;
            }
            String name = getDisplayName(device);
            rendererItems.add(new RendererItem(device, name));
        }
        return rendererItems;
    }

    private String getDisplayName(UpnpDevice device) {
        // Details and the friendly name are both checked for null, so a device without them still
        // gets a name.
        if (device.getDetails() != null
                && device.getDetails().getFriendlyName() != null) {
            return device.getDetails().getFriendlyName();
        } else {
            return device.getDisplayString();
        }
    }

    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteUpnpDevice device) {
    }

    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteUpnpDevice device, Exception ex) {
        // Ignore
    }

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteUpnpDevice device) {
        onRenderersUpdated(toRendererItems(registry.getDevices()));
        onDeviceAdded(registry, device);
    }

    @Override
    public void remoteDeviceUpdated(Registry registry, RemoteUpnpDevice device) {
        onRenderersUpdated(toRendererItems(registry.getDevices()));
        onDeviceUpdated(registry, device);
    }

    @Override
    public void localDeviceAdded(Registry registry, LocalUpnpDevice device) {
        onRenderersUpdated(toRendererItems(registry.getDevices()));
        // A local addition reaches the onDeviceUpdated hook, not onDeviceAdded.
        onDeviceUpdated(registry, device);
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteUpnpDevice device) {
    }

    @Override
    public void afterShutdown() {
    }

    @Override
    public void beforeShutdown(Registry registry) {
    }

    /**
     * Builds the list from a caller-supplied collection instead of the registry, using the same
     * filter and naming.
     */
    public void refreshRenderers(Collection<UpnpDevice> devices) {
        onRenderersUpdated(toRendererItems(devices));
    }

    /**
     * Called when the set of available renderers has been updated.
     *
     * @param devices List of available renderers.
     */
    public abstract void onRenderersUpdated(List<RendererItem> devices);

    /**
     * This hook and onDeviceUpdated do nothing by default and run after onRenderersUpdated.
     */
    public void onDeviceAdded(Registry registry, UpnpDevice renderer) {
    }

    public void onDeviceUpdated(Registry registry, UpnpDevice renderer) {
    }
}
