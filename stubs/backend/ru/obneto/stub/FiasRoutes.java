// Stub backend: the address wizard (FIAS lookups by parent and typed text, and the flat request).
package ru.obneto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

import ru.obneto.stub.StubServer.Reply;

class FiasRoutes {

    static void register(final StubServer s) {
        s.open("GET", "/mobile/region", call -> Reply.ok(lookup(s, "fias_regions", null, null, "")));
        s.open("GET", "/mobile/locality", call -> Reply.ok(lookup(s, "fias_localities", "region", call.q("r"), call.q("q"))));
        s.open("GET", "/mobile/street", call -> Reply.ok(lookup(s, "fias_streets", "locality", call.q("l"), call.q("q"))));
        s.open("GET", "/mobile/house", call -> Reply.ok(lookup(s, "fias_houses", "street", call.q("s"), call.q("q"))));
        s.open("POST", "/api/fias/create", call -> {
            JsonObject request = call.json();
            for (String key : new String[]{"region", "locality", "street", "house", "flat", "name", "phone"}) {
                if (!request.has(key) || request.get(key).isJsonNull() || request.get(key).getAsString().isEmpty()) {
                    return Reply.message(422, "Missing " + key);
                }
            }
            request.addProperty("id", s.nextId("flat_requests"));
            s.list("flat_requests").add(request);
            return Reply.ok(new JsonPrimitive(request.get("id").getAsInt()));
        });
    }

    /** The id and name of each entry under the parent whose name holds the typed text. */
    private static JsonArray lookup(StubServer s, String key, String parentField, String parent, String text) {
        String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list(key)) {
            JsonObject entry = e.getAsJsonObject();
            if (parentField != null && !entry.get(parentField).getAsString().equals(parent)) {
                continue;
            }
            if (entry.get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                JsonObject found = new JsonObject();
                found.add("id", entry.get("id"));
                found.add("name", entry.get("name"));
                out.add(found);
            }
        }
        return out;
    }
}
