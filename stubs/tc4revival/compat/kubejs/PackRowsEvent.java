// Stand-in for the host mod's PackRowsEvent.
package tc4revival.compat.kubejs;

import com.google.gson.*;
import dev.latvian.mods.kubejs.event.*;
import dev.latvian.mods.kubejs.script.data.DataPackEventJS;

public class PackRowsEvent extends EventJS {
	private final JsonArray rows = new JsonArray();
	public static class Row { protected final JsonObject data; public Row(JsonObject data) { this.data = data; } }
	public Row create(String id, JsonObject fields) { JsonObject data = row(id); fields.entrySet().forEach(e -> data.add(e.getKey(), e.getValue())); data.addProperty("id", id); return new Row(data); }
	protected JsonObject row(String id) { JsonObject data = new JsonObject(); data.addProperty("id", id); rows.add(data); return data; }
	public Row modify(String id, JsonObject patch) { Row row = create(id, patch); row.data.addProperty("modify", true); return row; }
	public void publish(EventHandler handler, DataPackEventJS pack, String path) { handler.post(this); pack.files().put("data/kubejs/" + path + "/scripts.json", rows); }
	public static boolean invoke(String id, Runnable callback) {
		try { callback.run(); return true; } catch (RuntimeException e) { System.out.println("[kubejs] " + id + ": " + e.getMessage()); return false; }
	}
}
