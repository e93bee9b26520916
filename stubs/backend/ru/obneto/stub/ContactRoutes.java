// Stub backend: contacts around the estate.
package ru.obneto.stub;

class ContactRoutes {

    static void register(final StubServer s) {
    }
}
