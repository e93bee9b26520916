// Stub backend: sign-in by phone and the MD5 of the 4-digit PIN.
package ru.obneto.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.obneto.stub.StubServer.Reply;

class SignInRoutes {

    static void register(final StubServer s) {
        // A known phone gets its PIN "sent"; an unknown one is a 404.
        s.open("GET", "/api/user/request", call -> {
            if (user(s, call.q("phone")) == null) {
                return Reply.message(404, "Phone not found");
            }
            return Reply.ok(new JsonPrimitive(true));
        });
        s.open("POST", "/api/user/login", call -> {
            JsonObject user = user(s, call.q("phone"));
            if (user == null || !user.get("pin_md5").getAsString().equals(call.q("password"))) {
                return Reply.message(403, "Wrong phone or PIN");
            }
            return Reply.ok(new JsonPrimitive(s.issueToken(user.get("id").getAsInt())));
        });
    }

    private static JsonObject user(StubServer s, String phone) {
        for (JsonElement e : s.list("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
