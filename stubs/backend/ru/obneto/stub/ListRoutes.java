// Stub backend: the home menu's list screens (balance, transactions, equipment, purchases, cameras,
// cars, family, notes, passes, classifieds, support), the profile and the map page.
package ru.obneto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.obneto.stub.StubServer.Reply;

class ListRoutes {

    static void register(final StubServer s) {
        // Lists kept per object: each answers the current object's records.
        String[][] objectLists = {
                {"/api/balance/history", "pay_history"},
                {"/api/equipment/user", "user_equipment"},
                {"/api/purchase/list", "purchases"},
                {"/api/camera/list", "cameras"},
                {"/api/car/list", "cars"},
                {"/api/family/list", "family"},
                {"/api/note/list", "notes"},
                {"/api/good/list", "goods"},
        };
        for (final String[] list : objectLists) {
            s.get(list[0], call -> Reply.ok(s.where(list[1], "object_id", call.objectId())));
        }
        // Active passes are those not yet completed.
        s.get("/api/pass/active", call -> Reply.ok(StubServer.where(s.where("passes", "object_id", call.objectId()),
                "completed", "0")));
        s.get("/api/transaction/list", call -> Reply.ok(StubServer.where(s.where("transactions", "object_id", call.objectId()),
                "service_id", call.q("service_id"))));
        s.get("/api/support/list", call -> Reply.ok(s.where("supports", "user_id", call.userId())));
        // The balance of the current object: its owner and address, and its accounts with their sum.
        s.get("/api/balance/accounts", call -> {
            JsonObject object = s.byId("objects", call.objectId());
            JsonArray accounts = s.where("balance_accounts", "object_id", call.objectId());
            float total = 0;
            for (JsonElement account : accounts) {
                total += account.getAsJsonObject().get("amount").getAsFloat();
            }
            JsonObject balance = new JsonObject();
            balance.add("name", call.user.get("full_name"));
            balance.add("house", object.get("object"));
            balance.add("date", object.get("balance_date"));
            balance.addProperty("total", total);
            balance.add("accounts", accounts);
            return Reply.ok(balance);
        });
        s.get("/api/user/profile", call -> {
            JsonObject profile = new JsonObject();
            profile.add("full_name", call.user.get("full_name"));
            profile.addProperty("phone", "+7" + call.user.get("phone").getAsString());
            profile.add("email", call.user.get("email"));
            return Reply.ok(profile);
        });
        // The map page marks the current object; an object with no coordinates has no map yet.
        s.get("/api/map/view", call -> {
            JsonObject object = s.byId("objects", call.objectId());
            if (object.get("lat").isJsonNull()) {
                return Reply.message(404, "No map for this object");
            }
            return Reply.html("<html><body><h3>" + object.get("object").getAsString() + "</h3><p>"
                    + object.get("lat").getAsString() + ", " + object.get("lon").getAsString() + "</p></body></html>");
        });
    }
}
