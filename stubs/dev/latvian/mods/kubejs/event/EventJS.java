// Stand-in for KubeJS's EventJS.
package dev.latvian.mods.kubejs.event;

public class EventJS {}
