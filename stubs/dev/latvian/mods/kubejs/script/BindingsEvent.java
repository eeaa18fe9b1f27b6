// Stand-in for KubeJS's BindingsEvent.
package dev.latvian.mods.kubejs.script;

/**
 * Only the scope is held here, while KubeJS's BindingsEvent also offers add for binding values.
 */
public class BindingsEvent {
	public final org.mozilla.javascript.Scriptable scope;
	public BindingsEvent(org.mozilla.javascript.Scriptable scope) { this.scope = scope; }
}
