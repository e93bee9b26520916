// Stub backend: administration info, documents, members, rules, tariffs and staff.
package ru.obneto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ru.obneto.stub.StubServer.Reply;

class InfoRoutes {

    static void register(final StubServer s) {
        // The current object's village record holds its section keys, logo link and rules.
        s.get("/api/village/info", call -> village(s, call, "sections"));
        s.get("/api/village/logo", call -> village(s, call, "logo"));
        s.get("/api/village/rules", call -> village(s, call, null));
        s.get("/api/village/documents", call ->
                Reply.ok(StubServer.where(s.where("village_documents", "object_id", call.objectId()), "document_type", call.q("type"))));
        for (final String group : new String[]{"management", "council", "audit", "revision"}) {
            s.get("/api/village/" + group, call ->
                    Reply.ok(StubServer.where(s.where("village_members", "object_id", call.objectId()), "group", group)));
        }
        s.get("/api/company/tariff", call -> Reply.ok(s.where("tariffs", "object_id", call.objectId())));
        s.get("/api/company/stuff", call -> Reply.ok(s.where("stuff", "object_id", call.objectId())));
    }

    /** The current object's village record, or one field of it; 404 when the object has none. */
    private static Reply village(StubServer s, StubServer.Call call, String field) {
        JsonArray found = s.where("village", "object_id", call.objectId());
        if (found.size() == 0) {
            return Reply.message(404, "No village for this object");
        }
        JsonObject village = found.get(0).getAsJsonObject();
        return Reply.ok(field == null ? village : village.get(field));
    }
}
