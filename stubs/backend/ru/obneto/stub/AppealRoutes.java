// Stub backend: appeals, their details and chat.
package ru.obneto.stub;

class AppealRoutes {

    static void register(final StubServer s) {
    }
}
