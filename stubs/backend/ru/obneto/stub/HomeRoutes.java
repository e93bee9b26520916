// Stub backend: the home screen's calls (the user's objects, their module masks, the current
// object, logout and the push token).
package ru.obneto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.obneto.stub.StubServer.Reply;

class HomeRoutes {

    static void register(final StubServer s) {
        s.get("/api/user/objects", call -> Reply.ok(s.where("objects", "user_id", call.userId())));
        s.get("/api/user/object1", call -> Reply.ok(s.byId("objects", call.objectId())));
        // The mask of the modules switched off for the current object.
        s.post("/api/user/modules", call -> Reply.ok(s.byId("objects", call.objectId()).get("modules")));
        s.post("/api/user/object", call -> {
            int id = call.json().get("account_id").getAsInt();
            JsonObject object = s.byId("objects", id);
            if (object == null || object.get("user_id").getAsInt() != call.userId()) {
                return Reply.message(404, "No such object");
            }
            call.user.addProperty("object_id", id);
            return Reply.ok(new JsonPrimitive(true));
        });
        s.post("/api/user/logout", call -> {
            s.revoke(call.q("access-token"));
            return Reply.ok(new JsonPrimitive(true));
        });
        s.get("/api/user/device", call -> {
            JsonArray devices = call.user.has("devices") ? call.user.getAsJsonArray("devices") : new JsonArray();
            devices.add(call.q("device_id"));
            call.user.add("devices", devices);
            return Reply.ok(new JsonPrimitive(true));
        });
    }
}
