// Stub backend: news and notices.
package ru.obneto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

import ru.obneto.stub.StubServer.Reply;

class NewsRoutes {

    static void register(final StubServer s) {
        // News belong to an object, notices to a user and an object.
        s.get("/api/news/list", call -> Reply.ok(s.where("news", "object_id", call.objectId())));
        s.get("/api/news/details/{id}", call -> {
            JsonObject news = s.byId("news", call.pathInt("id"));
            if (news == null || news.get("object_id").getAsInt() != call.objectId()) {
                return Reply.message(404, "No such news");
            }
            return Reply.ok(news);
        });
        s.get("/api/message/list", call -> Reply.ok(s.mine("messages", call)));
        // A push may name a notice of another of the user's objects.
        s.get("/api/message/details/{id}", call -> {
            JsonObject message = s.byId("messages", call.pathInt("id"));
            if (message == null || message.get("user_id").getAsInt() != call.userId()) {
                return Reply.message(404, "No such message");
            }
            return Reply.ok(message);
        });
        // The user's own message is listed first among the notices, titled with its text.
        s.post("/api/message/create", call -> {
            String text = call.json().get("message").getAsString().trim();
            if (text.isEmpty()) {
                return Reply.message(400, "Empty message");
            }
            JsonObject message = new JsonObject();
            message.addProperty("id", s.nextId("messages"));
            message.addProperty("user_id", call.userId());
            message.addProperty("object_id", call.objectId());
            message.addProperty("title", text);
            message.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            message.addProperty("description", text);
            JsonArray messages = new JsonArray();
            messages.add(message);
            messages.addAll(s.list("messages"));
            s.data().add("messages", messages);
            return Reply.ok(new JsonPrimitive(message.get("id").getAsInt()));
        });
    }
}
