/*
 * Hooks the addon into KubeJS, registering the event group and sending server data generation
 * through AddonEvents.generate via the Thaumcraft plugin.
 */
package garvolor.compat.kubejs;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingsEvent;

import tc4revival.compat.kubejs.ThaumcraftKubeJSPlugin;

public class WarpTheoryKubeJSPlugin extends KubeJSPlugin {
    @Override
    public void registerEvents() {
        AddonEvents.register();
    }

    @Override
    public void registerBindings(BindingsEvent event) {
        ThaumcraftKubeJSPlugin.onServerData(event, AddonEvents::generate);
    }
}
