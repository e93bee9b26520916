// Stub backend: meters, their history and readings.
package ru.obneto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import ru.obneto.stub.StubServer.Reply;

class CounterRoutes {

    static void register(final StubServer s) {
        s.get("/api/counter/list", call -> Reply.ok(s.where("counters", "object_id", call.objectId())));
        // The days of the month readings are accepted on, "from;to"; "0;0" is any day.
        s.get("/api/counter/range", call -> Reply.text(200, range(s, call)));
        // The meter's readings, oldest first.
        s.post("/api/counter/values", call -> {
            if (counter(s, call, call.qi("counter_id")) == null) {
                return Reply.message(404, "No such counter");
            }
            return Reply.ok(s.where("counter_values", "counter_id", call.qi("counter_id")));
        });
        s.post("/api/counter/send", call -> {
            JsonObject body = call.json();
            int id = body.get("counter_id").getAsInt();
            if (counter(s, call, id) == null) {
                return Reply.message(404, "No such counter");
            }
            String[] range = range(s, call).split(";");
            int from = Integer.parseInt(range[0]);
            int to = Integer.parseInt(range[1]);
            LocalDate today = LocalDate.now();
            if (from != 0 && (today.getDayOfMonth() < from || today.getDayOfMonth() > to)) {
                return Reply.message(405, "Показания принимаются с " + from + " по " + to + " число");
            }
            JsonArray history = s.where("counter_values", "counter_id", id);
            JsonObject last = history.size() > 0 ? history.get(history.size() - 1).getAsJsonObject() : null;
            JsonObject reading = new JsonObject();
            reading.addProperty("counter_id", id);
            reading.addProperty("date", today.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
            for (String field : new String[]{"value1", "value2", "value3"}) {
                String typed = body.get(field).getAsString();
                if (typed.isEmpty()) {
                    reading.add(field, JsonNull.INSTANCE);
                    continue;
                }
                float value = Float.parseFloat(typed);
                if (last != null && !last.get(field).isJsonNull() && value < last.get(field).getAsFloat()) {
                    return Reply.message(405, "Показания не могут быть меньше предыдущих");
                }
                reading.addProperty(field, value);
            }
            s.list("counter_values").add(reading);
            return Reply.ok(new JsonPrimitive(true));
        });
    }

    private static String range(StubServer s, StubServer.Call call) {
        return s.byId("objects", call.objectId()).get("counter_range").getAsString();
    }

    /** The meter if it belongs to the user's current object, else null. */
    private static JsonObject counter(StubServer s, StubServer.Call call, int id) {
        for (JsonElement e : s.where("counters", "object_id", call.objectId())) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
