// Stub backend: contacts around the estate.
package ru.obneto.stub;

import ru.obneto.stub.StubServer.Reply;

class ContactRoutes {

    static void register(final StubServer s) {
        // The contacts around the current object; those with no lat have no place on the map.
        s.get("/api/company/contact", call -> Reply.ok(s.where("contacts", "object_id", call.objectId())));
    }
}
