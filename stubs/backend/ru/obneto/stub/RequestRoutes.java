// Stub backend: requests, their categories, chat, photos and rating.
package ru.obneto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import ru.obneto.stub.StubServer.Call;
import ru.obneto.stub.StubServer.Reply;

class RequestRoutes {

    static void register(final StubServer s) {
        s.get("/api/request/categorylist", call -> Reply.ok(s.list("request_categories")));
        s.get("/api/request/subcategorylist", call -> Reply.ok(s.where("request_subcategories", "category_id", call.qi("id"))));
        // Statuses 0 and 1 are open or in work; 2 and 3 are finished and go to the archive.
        s.get("/api/request/list", call -> Reply.ok(requests(s, call, false)));
        s.get("/api/request/archive", call -> Reply.ok(requests(s, call, true)));
        s.post("/api/request/details", call -> {
            JsonObject request = request(s, call, call.qi("id"));
            return request == null ? Reply.message(404, "No such request") : Reply.ok(request);
        });
        // The subcategory must belong to the category; the answer is the new id alone.
        s.post("/api/request/create", call -> {
            JsonObject body = call.json();
            JsonObject category1 = s.byId("request_categories", body.get("category1").getAsInt());
            JsonObject category2 = s.byId("request_subcategories", body.get("category2").getAsInt());
            if (category1 == null || category2 == null || category2.get("category_id").getAsInt() != category1.get("id").getAsInt()) {
                return Reply.message(400, "Unknown category");
            }
            int id = s.nextId("requests");
            JsonObject request = new JsonObject();
            request.addProperty("id", id);
            request.addProperty("user_id", call.userId());
            request.addProperty("object_id", call.objectId());
            request.addProperty("number", String.valueOf(1000 + id));
            request.addProperty("create_date", now());
            request.addProperty("status", 0);
            request.addProperty("rating", 0);
            request.addProperty("messages", 0);
            request.addProperty("emergency", 0);
            request.add("category1", category1.get("name"));
            request.add("category2", category2.get("name"));
            request.add("description", body.get("description"));
            s.list("requests").add(request);
            return Reply.ok(new JsonPrimitive(id));
        });
        // A photo in multipart field "image" takes the request's first free slot of three.
        s.post("/api/request/uploadimage", call -> {
            JsonObject request = request(s, call, call.qi("id"));
            if (request == null) {
                return Reply.message(404, "No such request");
            }
            byte[] image = part(call, "image");
            if (image == null || image.length == 0) {
                return Reply.message(400, "No image");
            }
            for (int i = 1; i <= 3; i++) {
                JsonElement slot = request.get("image" + i + "_id");
                if (slot == null || slot.isJsonNull()) {
                    String imageId = UUID.randomUUID().toString();
                    JsonObject stored = new JsonObject();
                    stored.addProperty("id", imageId);
                    stored.addProperty("request_id", request.get("id").getAsInt());
                    stored.addProperty("data", Base64.getEncoder().encodeToString(image));
                    s.list("request_images").add(stored);
                    request.addProperty("image" + i + "_id", imageId);
                    return Reply.ok(new JsonPrimitive(imageId));
                }
            }
            return Reply.message(400, "The request has three images already");
        });
        // A stored photo by the id its request holds; the query (size, crop) is ignored.
        s.open("GET", "/images/store/{file}", call -> {
            for (JsonElement e : s.list("request_images")) {
                JsonObject image = e.getAsJsonObject();
                if ((image.get("id").getAsString() + ".jpg").equals(call.path.get("file"))) {
                    return new Reply(200, "image/jpeg", Base64.getDecoder().decode(image.get("data").getAsString()));
                }
            }
            return Reply.message(404, "No such image");
        });
        // The thread oldest first.
        s.post("/api/request/chat", call -> request(s, call, call.qi("id")) == null
                ? Reply.message(404, "No such request") : Reply.ok(s.where("request_messages", "request_id", call.qi("id"))));
        s.post("/api/request/message", call -> {
            JsonObject body = call.json();
            int id = body.get("request_id").getAsInt();
            if (request(s, call, id) == null) {
                return Reply.message(404, "No such request");
            }
            JsonObject message = new JsonObject();
            message.addProperty("request_id", id);
            message.addProperty("date", now());
            message.add("message", body.get("message"));
            message.addProperty("from", "");
            message.addProperty("user_message", 1);
            s.list("request_messages").add(message);
            return Reply.ok(new JsonPrimitive(true));
        });
        // Reading the chat clears the request's count of unread messages.
        s.post("/api/request/read", call -> {
            JsonObject request = request(s, call, call.qi("id"));
            if (request == null) {
                return Reply.message(404, "No such request");
            }
            request.addProperty("messages", 0);
            return Reply.ok(new JsonPrimitive(true));
        });
        // Only a finished request takes a rating, of one to five stars.
        s.post("/api/request/rate", call -> {
            JsonObject request = request(s, call, call.qi("id"));
            if (request == null) {
                return Reply.message(404, "No such request");
            }
            int rating = call.json().get("rating").getAsInt();
            if (request.get("status").getAsInt() < 2 || rating < 1 || rating > 5) {
                return Reply.message(400, "The request can't take this rating");
            }
            request.addProperty("rating", rating);
            return Reply.ok(new JsonPrimitive(true));
        });
    }

    /** The user's requests on the current object, active or archived. */
    private static JsonArray requests(StubServer s, Call call, boolean archive) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.mine("requests", call)) {
            if ((e.getAsJsonObject().get("status").getAsInt() >= 2) == archive) {
                out.add(e);
            }
        }
        return out;
    }

    /** The request with this id if it is the user's, else null. */
    private static JsonObject request(StubServer s, Call call, int id) {
        JsonObject request = s.byId("requests", id);
        return request == null || request.get("user_id").getAsInt() != call.userId() ? null : request;
    }

    private static String now() {
        SimpleDateFormat utc = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(new Date());
    }

    /** The content of the named part of a multipart/form-data body, or null. */
    private static byte[] part(Call call, String name) {
        int at = call.contentType == null ? -1 : call.contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + call.contentType.substring(at + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
                String content = part.substring(head + 4);
                return content.substring(0, content.lastIndexOf("\r\n")).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
