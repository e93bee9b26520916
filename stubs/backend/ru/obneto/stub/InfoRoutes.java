// Stub backend: administration info, documents, members, rules, tariffs and staff.
package ru.obneto.stub;

class InfoRoutes {

    static void register(final StubServer s) {
    }
}
