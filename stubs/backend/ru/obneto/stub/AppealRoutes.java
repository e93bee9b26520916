// Stub backend: appeals, their details and chat.
package ru.obneto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import ru.obneto.stub.StubServer.Call;
import ru.obneto.stub.StubServer.Reply;

class AppealRoutes {

    static void register(final StubServer s) {
        // Statuses 0 and 1 are open or in work; 2 and 3 are finished and go to the archive.
        s.get("/api/appeal/list", call -> Reply.ok(appeals(s, call, false)));
        s.get("/api/appeal/archive", call -> Reply.ok(appeals(s, call, true)));
        s.post("/api/appeal/details", call -> {
            JsonObject appeal = appeal(s, call, call.qi("id"));
            return appeal == null ? Reply.message(404, "No such appeal") : Reply.ok(appeal);
        });
        // The thread oldest first.
        s.post("/api/appeal/chat", call -> appeal(s, call, call.qi("id")) == null
                ? Reply.message(404, "No such appeal") : Reply.ok(s.where("appeal_messages", "appeal_id", call.qi("id"))));
        // Reading the chat clears the appeal's count of unread messages.
        s.post("/api/appeal/read", call -> {
            JsonObject appeal = appeal(s, call, call.qi("id"));
            if (appeal == null) {
                return Reply.message(404, "No such appeal");
            }
            appeal.addProperty("messages", 0);
            return Reply.ok(new JsonPrimitive(true));
        });
        s.post("/api/appeal/message", call -> {
            JsonObject body = call.json();
            int id = body.get("appeal_id").getAsInt();
            if (appeal(s, call, id) == null) {
                return Reply.message(404, "No such appeal");
            }
            SimpleDateFormat utc = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject message = new JsonObject();
            message.addProperty("id", s.nextId("appeal_messages"));
            message.addProperty("appeal_id", id);
            message.addProperty("date", utc.format(new Date()));
            message.add("message", body.get("message"));
            message.addProperty("user_message", 1);
            s.list("appeal_messages").add(message);
            return Reply.ok(new JsonPrimitive(true));
        });
    }

    /** The user's appeals on the current object, active or archived. */
    private static JsonArray appeals(StubServer s, Call call, boolean archive) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mine("appeals", call)) {
            if ((e.getAsJsonObject().get("status").getAsInt() >= 2) == archive) {
                out.add(e);
            }
        }
        return out;
    }

    /** The appeal with this id if it is the user's on the current object, else null. */
    private static JsonObject appeal(StubServer s, Call call, int id) {
        JsonObject appeal = s.byId("appeals", id);
        if (appeal == null || appeal.get("user_id").getAsInt() != call.userId()
                || appeal.get("object_id").getAsInt() != call.objectId()) {
            return null;
        }
        return appeal;
    }
}
