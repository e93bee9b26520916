// Stub backend: the home menu's list screens.
package ru.obneto.stub;

class ListRoutes {

    static void register(final StubServer s) {
    }
}
