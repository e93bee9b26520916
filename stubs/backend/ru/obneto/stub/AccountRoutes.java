// Stub backend: personal accounts.
package ru.obneto.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.obneto.stub.StubServer.Reply;

class AccountRoutes {

    static void register(final StubServer s) {
        s.get("/api/account/list", call -> Reply.ok(s.where("user_accounts", "user_id", call.userId())));
        // Makes one of the user's accounts the current one.
        s.post("/api/account/activate", call -> {
            JsonObject account = s.byId("user_accounts", call.qi("id"));
            if (account == null || account.get("user_id").getAsInt() != call.userId()) {
                return Reply.message(404, "No such account");
            }
            call.user.addProperty("account_id", account.get("id").getAsInt());
            return Reply.ok(new JsonPrimitive(true));
        });
    }
}
