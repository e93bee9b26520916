// Stub backend: votes and voting.
package ru.obneto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import ru.obneto.stub.StubServer.Reply;

class VoteRoutes {

    static void register(final StubServer s) {
        s.get("/api/vote/list", call -> Reply.ok(s.where("votes", "object_id", call.objectId())));
        // The vote with its questions, whether its period is over and whether this user has voted.
        s.get("/api/vote/details/{id}", call -> {
            JsonObject vote = vote(s, call);
            if (vote == null) {
                return Reply.message(404, "No such vote");
            }
            JsonObject details = vote.deepCopy();
            details.remove("voters");
            details.addProperty("completed", completed(vote) ? 1 : 0);
            details.addProperty("occupied_me", voted(vote, call) ? 1 : 0);
            return Reply.ok(details);
        });
        // Counts each chosen answer once and marks the user as having voted.
        s.post("/api/vote/post/{id}", call -> {
            JsonObject vote = vote(s, call);
            if (vote == null) {
                return Reply.message(404, "No such vote");
            }
            if (completed(vote)) {
                return Reply.message(405, "Голосование завершено");
            }
            if (voted(vote, call)) {
                return Reply.message(405, "Вы уже проголосовали");
            }
            JsonArray chosen = new JsonArray();
            for (JsonElement id : call.json().getAsJsonArray("answers")) {
                JsonObject answer = answer(vote, id.getAsInt());
                if (answer == null) {
                    return Reply.message(400, "No such answer");
                }
                chosen.add(answer);
            }
            for (JsonElement answer : chosen) {
                JsonObject a = answer.getAsJsonObject();
                a.addProperty("count", a.get("count").getAsInt() + 1);
            }
            vote.getAsJsonArray("voters").add(call.userId());
            return Reply.ok(new JsonPrimitive(true));
        });
    }

    /** The vote if it belongs to the user's current object, else null. */
    private static JsonObject vote(StubServer s, StubServer.Call call) {
        JsonObject vote = s.byId("votes", call.pathInt("id"));
        return vote != null && vote.get("object_id").getAsInt() == call.objectId() ? vote : null;
    }

    private static boolean completed(JsonObject vote) {
        LocalDateTime until = LocalDateTime.parse(vote.get("date_until").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        return until.isBefore(LocalDateTime.now());
    }

    private static boolean voted(JsonObject vote, StubServer.Call call) {
        return vote.getAsJsonArray("voters").contains(new JsonPrimitive(call.userId()));
    }

    private static JsonObject answer(JsonObject vote, int id) {
        for (JsonElement question : vote.getAsJsonArray("questions")) {
            for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("answers")) {
                if (answer.getAsJsonObject().get("id").getAsInt() == id) {
                    return answer.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
