/*
 * Checks MediaRendererRegistry as a listener on a Registry. After each device change it publishes
 * a list of just the media renderers, and the anonymous subclass collects each published list in
 * order. Three additions give three publications. refreshRenderers then publishes a list built
 * from only the devices passed to it.
 */
package media.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fourthline.cling.registry.Registry;
import org.junit.Test;

import model.RendererItem;
import types.NamedDeviceType;
import upnp.LocalUpnpDevice;
import upnp.RemoteUpnpDevice;
import upnp.UpnpDevice;

public class MediaRendererRegistryTest {
    private final List<List<RendererItem>> published = new ArrayList<>();
    private final MediaRendererRegistry listener = new MediaRendererRegistry() {
        @Override
        public void onRenderersUpdated(List<RendererItem> devices) {
            // Appending each list keeps both the number of publications and their order for the
            // assertions.
            published.add(devices);
        }
    };

    private static List<String> names(List<RendererItem> items) {
        List<String> names = new ArrayList<>();
        for (RendererItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void onlyMediaRenderersAreListedByTheirNames() {
        Registry registry = new Registry();
        registry.addListener(listener);
        RemoteUpnpDevice tv = new RemoteUpnpDevice(new NamedDeviceType("MediaRenderer"), "Living room TV", "tv-1");
        registry.addDevice(tv);
        registry.addDevice(new RemoteUpnpDevice(new NamedDeviceType("MediaServer"), "NAS", "nas-1"));
        registry.addDevice(new LocalUpnpDevice(new NamedDeviceType("MediaRenderer"), null, "this phone"));

        // There is one publication per addDevice, even for the MediaServer, which leaves the list
        // unchanged.
        assertEquals(3, published.size());
        assertEquals(Arrays.asList("Living room TV"), names(published.get(0)));
        assertSame(tv, published.get(0).get(0).getDevice());
        assertEquals(Arrays.asList("Living room TV"), names(published.get(1)));
        // Local devices are listed too. A device given null as its second argument is listed by
        // its third argument.
        assertEquals(Arrays.asList("Living room TV", "this phone"), names(published.get(2)));

        listener.refreshRenderers(Arrays.<UpnpDevice>asList(
                new RemoteUpnpDevice(new NamedDeviceType("Printer"), "Printer", "p-1"),
                new RemoteUpnpDevice(new NamedDeviceType("MediaRenderer"), null, "speaker-2")));
        // The earlier TV and phone are gone and the printer is filtered out, leaving only
        // "speaker-2".
        assertEquals(Arrays.asList("speaker-2"), names(published.get(3)));
    }
}
